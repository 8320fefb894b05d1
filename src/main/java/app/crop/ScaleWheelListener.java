/*
 * Maps horizontal wheel scrolling to zooming the crop image, pivoting on the centre of the crop
 * frame. A scroll first cancels running animations, then changes the scale by each delta. When it
 * ends, the image is refitted to the crop bounds.
 */
package app.crop;

import com.yalantis.ucrop.UCropActivity;
import com.yalantis.ucrop.view.GestureCropImageView;
import com.yalantis.ucrop.view.widget.HorizontalProgressWheelView;

public final class ScaleWheelListener implements HorizontalProgressWheelView.ScrollingListener {

    public final UCropActivity activity;

    public ScaleWheelListener(UCropActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrollEnd() {
        activity.mGestureCropImageView.setImageToWrapCropBounds(true);
    }

    @Override
    public void onScroll(float delta) {
        if (delta > 0.0f) {
            // Each unit of delta moves the scale by 1/15000 of the allowed range. For example, min
            // 1 and max 4 give 3 / 15000 = 0.0002 per unit, so a delta of 500 takes a scale of 2.0
            // to a target of 2.1. zoomInImage receives this absolute target.
            activity.mGestureCropImageView.zoomInImage(activity.mGestureCropImageView.getCurrentScale() + ((activity.mGestureCropImageView.getMaxScale() - activity.mGestureCropImageView.getMinScale()) / 15000.0f) * delta, activity.mGestureCropImageView.mCropRect.centerX(), activity.mGestureCropImageView.mCropRect.centerY());
        } else {
            GestureCropImageView gestureCropImageView = activity.mGestureCropImageView;
            float currentScale = activity.mGestureCropImageView.getCurrentScale() + (delta * ((activity.mGestureCropImageView.getMaxScale() - activity.mGestureCropImageView.getMinScale()) / 15000.0f));
            float centerX = gestureCropImageView.mCropRect.centerX();
            float centerY = gestureCropImageView.mCropRect.centerY();
            // When zooming out, a step that would go below the minimum scale is dropped entirely
            // rather than clamped.
            if (currentScale >= gestureCropImageView.getMinScale()) {
                // postScale takes a factor relative to the current scale, so the target scale is
                // divided by the current one.
                gestureCropImageView.postScale(currentScale / gestureCropImageView.getCurrentScale(), centerX, centerY);
            }
        }
    }

    @Override
    public void onScrollStart() {
        // Stops any running animation so it does not fight the user's drag.
        activity.mGestureCropImageView.cancelAllAnimations();
    }
}
