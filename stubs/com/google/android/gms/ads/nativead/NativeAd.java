// Stand-in for the Mobile Ads SDK's NativeAd and its loaded listener.
package com.google.android.gms.ads.nativead;

public abstract class NativeAd {
    public abstract void destroy();

    public interface OnNativeAdLoadedListener {
        void onNativeAdLoaded(adsdk.LoadedNativeAd ad);
    }
}
