// Stand-in for the Mobile Ads SDK's wrapper of a native-ad loaded listener (obfuscated name g8.tw).
package g8;

import adnative.NativeAd;

public class tw {
    public final NativeAd.OnLoadedListener listener;

    public tw(NativeAd.OnLoadedListener listener) {
        this.listener = listener;
    }
}
