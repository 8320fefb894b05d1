// Stand-in for the Mobile Ads SDK's initialization callback (an internal class, no public name).
package com.google.android.gms.ads.internal;

public class InitializationCallback {
    public final MobileAdsInitializer mobileAds;

    public InitializationCallback(MobileAdsInitializer mobileAds) {
        this.mobileAds = mobileAds;
    }
}
