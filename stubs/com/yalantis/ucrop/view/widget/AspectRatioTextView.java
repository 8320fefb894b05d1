// Stand-in for the image-crop library's (uCrop) AspectRatioTextView: one aspect-ratio choice of the crop screen.
package com.yalantis.ucrop.view.widget;

import android.content.Context;
import android.graphics.Color;
import android.widget.TextView;

public class AspectRatioTextView extends TextView {
    /** The ratio (width over height, 0 for the image's own) and its two terms. */
    public float mAspectRatio;
    public float mAspectRatioX;
    public float mAspectRatioY;

    public AspectRatioTextView(Context context, float ratioX, float ratioY) {
        super(context);
        mAspectRatioX = ratioX;
        mAspectRatioY = ratioY;
        mAspectRatio = ratioX > 0 && ratioY > 0 ? ratioX / ratioY : 0f;
        setTextColor(Color.WHITE);
        setTitle();
    }

    /** Shows the ratio as the title. */
    public void setTitle() {
        setText(mAspectRatio == 0f ? "Original" : Math.round(mAspectRatioX) + ":" + Math.round(mAspectRatioY));
    }
}
