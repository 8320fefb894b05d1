// Stand-in for the Mobile Ads SDK's AdLoadCallback: the load callback of the app-open and interstitial ads.
package com.google.android.gms.ads;

public abstract class AdLoadCallback<AdT> {
    public void onAdFailedToLoad(LoadAdError loadAdError) {
    }

    public void onAdLoaded(AdT ad) {
    }
}
