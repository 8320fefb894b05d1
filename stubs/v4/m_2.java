// Stand-in for the Facebook SDK's FacebookSdk (obfuscated name v4.m_2): c is the application id; j (sdkInitialize) records the context and does nothing else.
package v4;

import android.content.Context;

public final class m_2 {
    public static volatile String c;
    public static Context applicationContext;

    public static synchronized void j(Context context) {
        applicationContext = context;
    }
}
