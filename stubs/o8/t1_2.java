// Stand-in for Firebase Analytics' log-event task (obfuscated name o8.t1_2): writes the event to Logcat.
package o8;

import android.os.Bundle;
import android.util.Log;

public class t1_2 implements Runnable {
    public final String origin;
    public final String name;
    public final Bundle params;

    public t1_2(d2_2 dispatcher, String origin, String name, Bundle params, boolean flag) {
        this.origin = origin;
        this.name = name;
        this.params = params;
    }

    @Override
    public void run() {
        Log.i("FirebaseAnalytics", "event " + name + " " + params);
    }
}
