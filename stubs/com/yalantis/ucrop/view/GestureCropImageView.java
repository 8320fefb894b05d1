// Stand-in for the image-crop library's (uCrop) GestureCropImageView: the crop view, whose image a finger drags.
package com.yalantis.ucrop.view;

import android.content.Context;
import android.view.MotionEvent;

public class GestureCropImageView extends CropImageView {
    private float lastX;
    private float lastY;

    public GestureCropImageView(Context context) {
        super(context);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_MOVE) {
            mCurrentImageMatrix.postTranslate(event.getX() - lastX, event.getY() - lastY);
            setImageMatrix(mCurrentImageMatrix);
        } else if (event.getActionMasked() == MotionEvent.ACTION_UP) {
            setImageToWrapCropBounds(true);
        }
        lastX = event.getX();
        lastY = event.getY();
        return true;
    }
}
