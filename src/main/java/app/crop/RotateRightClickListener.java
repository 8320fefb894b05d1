package app.crop;

import android.graphics.Matrix;
import android.graphics.RectF;
import android.view.View;

import com.yalantis.ucrop.UCropActivity;
import com.yalantis.ucrop.view.GestureCropImageView;

import cropview.TransformableView;

public final class RotateRightClickListener implements
        View.OnClickListener {

    public final UCropActivity activity;

    public RotateRightClickListener(UCropActivity activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        GestureCropImageView cropImageView = activity.Z;
        // Each click adds 90 degrees. Positive postRotate turns clockwise on screen, so four
        // clicks return the image to its start.
        float deltaAngle = 90;
        RectF cropRect = cropImageView.L;
        float centerX = cropRect.centerX();
        float centerY = cropRect.centerY();
        if (deltaAngle != 0.0f) {
            Matrix imageMatrix = cropImageView.x;
            imageMatrix.postRotate(deltaAngle, centerX, centerY);
            cropImageView.setImageMatrix(imageMatrix);
            TransformableView.Listener listener = cropImageView.A;
            if (listener != null) {
                ((UCropActivity.a) listener).a(cropImageView.c(imageMatrix));
            }
        }
        // Refits to the crop bounds after every turn.
        activity.Z.setImageToWrapCropBounds(true);
    }

}
