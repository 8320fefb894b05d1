// Stand-in for the Mobile Ads SDK initialization task (an internal class, no public name; R8 left two copies, one per executor): finishes initialization.
package com.google.android.gms.ads.internal;

import android.content.Context;

public class InitializationTask implements Runnable {
    public final MobileAdsInitializer mobileAds;
    public final Context context;

    public InitializationTask(MobileAdsInitializer mobileAds, Context context) {
        this.mobileAds = mobileAds;
        this.context = context;
    }

    @Override
    public void run() {
        mobileAds.finishInitialization(context);
    }
}
