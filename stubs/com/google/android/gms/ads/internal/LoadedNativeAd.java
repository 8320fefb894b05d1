// Stand-in for the Mobile Ads SDK's loaded native ad (an internal class, no public name): its assets. No ad ever loads here, so nothing makes one.
package com.google.android.gms.ads.internal;

import android.graphics.drawable.Drawable;

import com.google.android.gms.ads.nativead.NativeAd;

public abstract class LoadedNativeAd extends NativeAd {
    public Icon icon;

    public abstract AdMediaContent getMediaContent();

    public abstract String getHeadline();

    public abstract String getBody();

    public abstract String getCallToAction();

    public abstract String getPrice();

    public abstract String getStore();

    public abstract Double getStarRating();

    public abstract String getAdvertiser();

    public static class Icon {
        public Drawable drawable;
    }
}
