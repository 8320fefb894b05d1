// Stand-in for the Mobile Ads SDK's wrapper of a native-ad loaded listener (obfuscated name g8.tw).
package g8;

import com.google.android.gms.ads.nativead.NativeAd;

public class tw {
    public final NativeAd.OnNativeAdLoadedListener listener;

    public tw(NativeAd.OnNativeAdLoadedListener listener) {
        this.listener = listener;
    }
}
