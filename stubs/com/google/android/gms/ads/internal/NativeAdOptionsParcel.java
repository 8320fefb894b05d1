// Stand-in for the Mobile Ads SDK's NativeAdOptions parcel (an internal class, no public name); nothing here reads the options.
package com.google.android.gms.ads.internal;

public class NativeAdOptionsParcel {
    public NativeAdOptionsParcel(int version, boolean returnUrlsForImageAssets, int imageOrientation, boolean requestMultipleImages,
              int adChoicesPlacement, VideoOptionsParcel videoOptions, boolean customMuteThisAd, int mediaAspectRatio,
              int swipeGestureDirection, boolean enableSwipeGestures, int unused) {
    }
}
