/*
 * Turns horizontal wheel scrolling into rotation of the crop image about the centre of the crop
 * frame. After each step, the new absolute angle goes to the view's transform listener. Animations
 * are cancelled when a scroll starts. The image is refitted to the crop bounds only when the
 * scroll ends, not during it.
 */
package app.crop;

import android.graphics.Matrix;
import android.graphics.RectF;

import com.yalantis.ucrop.UCropActivity;
import com.yalantis.ucrop.view.GestureCropImageView;
import com.yalantis.ucrop.view.TransformImageView;
import com.yalantis.ucrop.view.widget.HorizontalProgressWheelView;

public final class WheelRotationListener implements HorizontalProgressWheelView.ScrollingListener {

    public final UCropActivity activity;

    public WheelRotationListener(UCropActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrollEnd() {
        activity.mGestureCropImageView.setImageToWrapCropBounds(true);
    }

    @Override
    public void onScroll(float delta) {
        GestureCropImageView cropImageView = activity.mGestureCropImageView;
        // 42 wheel units make one degree, so a delta of 84 turns the image 2 degrees and a delta
        // of -84 turns it back.
        float deltaAngle = delta / 42.0f;

        RectF cropRect = cropImageView.mCropRect;
        float centerX = cropRect.centerX();
        float centerY = cropRect.centerY();
        // A zero delta skips the matrix update and the listener call.
        if (deltaAngle != 0.0f) {
            Matrix imageMatrix = cropImageView.mCurrentImageMatrix;
            // Rotation pivots on the centre of the crop frame, so the image turns in place.
            imageMatrix.postRotate(deltaAngle, centerX, centerY);
            cropImageView.setImageMatrix(imageMatrix);
            TransformImageView.TransformImageListener listener = cropImageView.mTransformImageListener;
            if (listener != null) {
                // The listener is given the whole angle read from the matrix, not this step's
                // delta.
                listener.onRotate(cropImageView.getMatrixAngle(imageMatrix));
            }
        }
    }

    @Override
    public void onScrollStart() {
        activity.mGestureCropImageView.cancelAllAnimations();
    }
}
