// Stand-in for the Mobile Ads SDK's logger (obfuscated name g8.b30): messages go to Logcat.
package g8;

import android.util.Log;

public class b30 {
    public static final b2.a_2 a = new b2.a_2();

    public static void b(String message) {
        Log.d("Ads", message);
    }
}
