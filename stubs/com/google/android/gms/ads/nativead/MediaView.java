// Stand-in for the Mobile Ads SDK's MediaView: a plain view that keeps its media content.
package com.google.android.gms.ads.nativead;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.google.android.gms.ads.internal.AdMediaContent;

public class MediaView extends FrameLayout {
    public AdMediaContent mediaContent;

    public MediaView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setMediaContent(AdMediaContent content) {
        this.mediaContent = content;
    }
}
