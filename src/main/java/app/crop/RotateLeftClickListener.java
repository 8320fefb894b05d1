package app.crop;

import android.graphics.Matrix;
import android.graphics.RectF;
import android.view.View;

import com.yalantis.ucrop.UCropActivity;
import com.yalantis.ucrop.view.GestureCropImageView;

import cropview.TransformableView;

public final class RotateLeftClickListener implements
        View.OnClickListener {

    public final UCropActivity activity;

    public RotateLeftClickListener(UCropActivity activity) {
        this.activity = activity;
    }

    /**
     * Turns the image back to zero degrees about the centre of L, then refits it. For example, a
     * current angle of 30 gives a delta of -30.
     */
    public void onClick(View view) {
        GestureCropImageView cropImageView = activity.Z;
        // Rotating back by the current angle resets the rotation to zero
        float deltaAngle = -cropImageView.getCurrentAngle();
        RectF cropRect = cropImageView.L;
        float centerX = cropRect.centerX();
        float centerY = cropRect.centerY();
        // When the angle is already zero, only the refit below runs.
        if (deltaAngle != 0.0f) {
            Matrix imageMatrix = cropImageView.x;
            imageMatrix.postRotate(deltaAngle, centerX, centerY);
            cropImageView.setImageMatrix(imageMatrix);
            TransformableView.Listener listener = cropImageView.A;
            if (listener != null) {
                ((UCropActivity.a) listener).a(cropImageView.c(imageMatrix));
            }
        }
        activity.Z.setImageToWrapCropBounds(true);
    }
}
