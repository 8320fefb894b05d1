/*
 * Turns the crop image by 90 degrees about the centre of the crop frame on each click. If the
 * view's transform listener is set, it is told the resulting angle. The image is then refitted to
 * the crop bounds.
 */
package app.crop;

import android.graphics.Matrix;
import android.graphics.RectF;
import android.view.View;

import com.yalantis.ucrop.UCropActivity;
import com.yalantis.ucrop.view.GestureCropImageView;
import com.yalantis.ucrop.view.TransformImageView;

public final class RotateRightClickListener implements
        View.OnClickListener {

    public final UCropActivity activity;

    public RotateRightClickListener(UCropActivity activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        GestureCropImageView cropImageView = activity.mGestureCropImageView;
        float deltaAngle = 90;
        RectF cropRect = cropImageView.mCropRect;
        float centerX = cropRect.centerX();
        float centerY = cropRect.centerY();
        if (deltaAngle != 0.0f) {
            Matrix imageMatrix = cropImageView.mCurrentImageMatrix;
            // postRotate applies the turn after the existing transform, so the pivot is the crop
            // centre in view coordinates. The view's own matrix is changed in place, and
            // setImageMatrix applies it.
            imageMatrix.postRotate(deltaAngle, centerX, centerY);
            cropImageView.setImageMatrix(imageMatrix);
            TransformImageView.TransformImageListener listener = cropImageView.mTransformImageListener;
            if (listener != null) {
                // The listener gets the absolute angle read back from the matrix, not the
                // 90-degree step. For example, 30 plus one click reports 120.
                listener.onRotate(cropImageView.getMatrixAngle(imageMatrix));
            }
        }
        // Refitting makes the image cover the crop frame again, since a rotation can leave parts
        // of the frame uncovered.
        activity.mGestureCropImageView.setImageToWrapCropBounds(true);
    }

}
