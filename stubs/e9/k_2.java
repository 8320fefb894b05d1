// Stand-in for Google Play services' TaskExecutors (obfuscated name e9.k_2): a is MAIN_THREAD.
package e9;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

public final class k_2 {
    public static final Executor a = runnable -> new Handler(Looper.getMainLooper()).post(runnable);
}
