// Stand-in for the Mobile Ads SDK's AppOpenAd and its load callback (obfuscated names x6.a_2, x6.a_2.a_3): every load fails with "no fill" on the main thread.
package x6;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import v6.f_2;
import v6.h_2;
import v6.k_2;

public abstract class a_2 {
    /** AppOpenAd.load */
    public static void b(Context context, String adUnitId, f_2 request, a_3 loadCallback) {
        new Handler(Looper.getMainLooper()).post(() -> loadCallback.N(new k_2(h_2.ERROR_CODE_NO_FILL)));
    }

    /** setFullScreenContentCallback */
    public abstract void c(d.a_2 callback);

    /** show */
    public abstract void d(Activity activity);

    public abstract static class a_3 {
        public abstract void N(k_2 loadAdError);

        public abstract void P(Object ad);
    }
}
