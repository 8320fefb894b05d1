package app.crop;

import android.graphics.Matrix;
import android.graphics.RectF;
import android.view.View;

import com.yalantis.ucrop.UCropActivity;
import com.yalantis.ucrop.view.GestureCropImageView;
import com.yalantis.ucrop.view.TransformImageView;

public final class ResetRotationClickListener implements
        View.OnClickListener {

    public final UCropActivity activity;

    public ResetRotationClickListener(UCropActivity activity) {
        this.activity = activity;
    }

    /**
     * Turns the image back to zero degrees about the centre of the crop frame, then refits it.
     * For example, a current angle of 30 gives a delta of -30.
     */
    public void onClick(View view) {
        GestureCropImageView cropImageView = activity.mGestureCropImageView;
        // Rotating back by the current angle resets the rotation to zero
        float deltaAngle = -cropImageView.getCurrentAngle();
        RectF cropRect = cropImageView.mCropRect;
        float centerX = cropRect.centerX();
        float centerY = cropRect.centerY();
        // When the angle is already zero, only the refit below runs.
        if (deltaAngle != 0.0f) {
            Matrix imageMatrix = cropImageView.mCurrentImageMatrix;
            imageMatrix.postRotate(deltaAngle, centerX, centerY);
            cropImageView.setImageMatrix(imageMatrix);
            TransformImageView.TransformImageListener listener = cropImageView.mTransformImageListener;
            if (listener != null) {
                listener.onRotate(cropImageView.getMatrixAngle(imageMatrix));
            }
        }
        activity.mGestureCropImageView.setImageToWrapCropBounds(true);
    }
}
