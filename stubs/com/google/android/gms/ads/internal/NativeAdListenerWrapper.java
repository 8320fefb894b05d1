// Stand-in for the Mobile Ads SDK's wrapper of a native-ad loaded listener (an internal class, no public name).
package com.google.android.gms.ads.internal;

import com.google.android.gms.ads.nativead.NativeAd;

public class NativeAdListenerWrapper {
    public final NativeAd.OnNativeAdLoadedListener listener;

    public NativeAdListenerWrapper(NativeAd.OnNativeAdLoadedListener listener) {
        this.listener = listener;
    }
}
