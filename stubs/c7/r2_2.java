// Stand-in for the Mobile Ads SDK's initialization singleton (obfuscated name c7.r2_2): initializing marks the SDK ready and tells the queued listeners.
package c7;

import android.content.Context;
import android.os.RemoteException;

import java.util.ArrayList;

public class r2_2 {
    private static r2_2 instance;

    public final Object a = new Object();
    public final ArrayList<com.google.android.gms.ads.initialization.OnInitializationCompleteListener> b = new ArrayList<>();
    public boolean c;
    public boolean d;
    public final Object e = new Object();
    public Settings f;

    public static synchronized r2_2 c() {
        if (instance == null) {
            instance = new r2_2();
        }
        return instance;
    }

    /** Connects to the settings manager. */
    public void a(Context context) {
        if (f == null) {
            f = new Settings();
        }
    }

    /** Tells every queued listener that initialization is complete. */
    public void b() {
        ArrayList<com.google.android.gms.ads.initialization.OnInitializationCompleteListener> listeners;
        synchronized (a) {
            listeners = new ArrayList<>(b);
            b.clear();
        }
        for (com.google.android.gms.ads.initialization.OnInitializationCompleteListener listener : listeners) {
            listener.onInitializationComplete();
        }
    }

    /** Finishes initialization. */
    public void e(Context context) {
        synchronized (a) {
            c = false;
            d = true;
        }
        b();
    }

    public static class Settings {
        public q2_2 initCallback;

        public void E3(q2_2 callback) throws RemoteException {
            initCallback = callback;
        }

        public void c5(g8.yt adapterCreator) throws RemoteException {
        }
    }
}
