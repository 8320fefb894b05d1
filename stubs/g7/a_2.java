// Stand-in for the Mobile Ads SDK's InterstitialAd (obfuscated name g7.a_2): every load fails with "no fill" on the main thread.
package g7;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import v6.f_2;
import v6.h_2;
import v6.k_2;

public abstract class a_2 {
    /** InterstitialAd.load */
    public static void b(Context context, String adUnitId, f_2 request, b_2 loadCallback) {
        new Handler(Looper.getMainLooper()).post(() -> loadCallback.N(new k_2(h_2.ERROR_CODE_NO_FILL)));
    }

    /** setFullScreenContentCallback */
    public abstract void c(d.a_2 callback);

    /** show */
    public abstract void e(Activity activity);
}
