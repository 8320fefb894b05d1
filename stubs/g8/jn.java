// Stand-in for the Mobile Ads SDK's NativeAdOptions parcel (obfuscated name g8.jn); nothing here reads the options.
package g8;

public class jn {
    public jn(int version, boolean returnUrlsForImageAssets, int imageOrientation, boolean requestMultipleImages,
              int adChoicesPlacement, c7.q3_2 videoOptions, boolean customMuteThisAd, int mediaAspectRatio,
              int swipeGestureDirection, boolean enableSwipeGestures, int unused) {
    }
}
