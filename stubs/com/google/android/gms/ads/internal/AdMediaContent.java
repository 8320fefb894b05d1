// Stand-in for the Mobile Ads SDK's MediaContent as its internal implementation (no public name): its video controller and binder.
package com.google.android.gms.ads.internal;

import com.google.android.gms.ads.VideoController;

public class AdMediaContent {
    public final VideoController videoController = new VideoController();
    public final MediaContentBridge bridge = new MediaContentBridge();
}
