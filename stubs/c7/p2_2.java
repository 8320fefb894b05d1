// Stand-in for a Mobile Ads SDK initialization runnable (obfuscated name c7.p2_2): finishes initialization.
package c7;

import android.content.Context;

public class p2_2 implements Runnable {
    public final r2_2 mobileAds;
    public final Context context;

    public p2_2(r2_2 mobileAds, Context context) {
        this.mobileAds = mobileAds;
        this.context = context;
    }

    @Override
    public void run() {
        mobileAds.e(context);
    }
}
