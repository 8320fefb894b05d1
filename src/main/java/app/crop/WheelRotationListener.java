package app.crop;

import android.graphics.Matrix;
import android.graphics.RectF;

import com.yalantis.ucrop.UCropActivity;
import com.yalantis.ucrop.view.GestureCropImageView;
import com.yalantis.ucrop.view.widget.HorizontalProgressWheelView;

import cropview.TransformableView;

public final class WheelRotationListener implements HorizontalProgressWheelView.a_2 {

    public final UCropActivity activity;

    public WheelRotationListener(UCropActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a() {
        activity.Z.setImageToWrapCropBounds(true);
    }

    @Override
    public void b(float angle) {
        GestureCropImageView cropImageView = activity.Z;
        // Each 42 wheel units give one degree. For example, a wheel delta of 84 rotates by 2
        // degrees.
        float deltaAngle = angle / 42.0f;

        RectF mCurrentImageRect = cropImageView.L;
        float mMidPointX = mCurrentImageRect.centerX();
        float mMidPointY = mCurrentImageRect.centerY();
        // A zero delta leaves the matrix untouched and sends the listener nothing.
        if (deltaAngle != 0.0f) {
            Matrix mImageMatrix = cropImageView.x;
            // Rotation pivots on the centre of rectangle L, so the image turns in place.
            mImageMatrix.postRotate(deltaAngle, mMidPointX, mMidPointY);
            cropImageView.setImageMatrix(mImageMatrix);
            TransformableView.Listener listener = cropImageView.A;
            // The listener only hears about turns that actually happened.
            if (listener != null) {
                ((UCropActivity.a) listener).a(cropImageView.c(mImageMatrix));
            }
        }
    }

    @Override
    public void c() {
        activity.Z.j();
    }
}
