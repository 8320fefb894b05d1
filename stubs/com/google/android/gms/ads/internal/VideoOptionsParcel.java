// Stand-in for the Mobile Ads SDK's VideoOptions parcel (an internal class, no public name).
package com.google.android.gms.ads.internal;

import com.google.android.gms.ads.VideoOptions;

public class VideoOptionsParcel {
    public final VideoOptions options;

    public VideoOptionsParcel(VideoOptions options) {
        this.options = options;
    }
}
