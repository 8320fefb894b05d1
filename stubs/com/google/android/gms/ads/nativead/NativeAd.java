// Stand-in for the Mobile Ads SDK's NativeAd and its loaded listener.
package com.google.android.gms.ads.nativead;

import com.google.android.gms.ads.internal.LoadedNativeAd;

public abstract class NativeAd {
    public abstract void destroy();

    public interface OnNativeAdLoadedListener {
        void onNativeAdLoaded(LoadedNativeAd ad);
    }
}
