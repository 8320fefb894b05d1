// Stand-in for the Mobile Ads SDK's NativeAd and its loaded listener (named k7.b_2 and adnative.NativeAd in the app).
package adnative;

public abstract class NativeAd {
    public abstract void destroy();

    public interface OnLoadedListener {
        void onNativeAdLoaded(adsdk.LoadedNativeAd ad);
    }
}
