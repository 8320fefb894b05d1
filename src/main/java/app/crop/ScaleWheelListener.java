package app.crop;

import com.yalantis.ucrop.UCropActivity;
import com.yalantis.ucrop.view.GestureCropImageView;
import com.yalantis.ucrop.view.widget.HorizontalProgressWheelView;

public final class ScaleWheelListener implements HorizontalProgressWheelView.a_2 {

    public final UCropActivity activity;

    public ScaleWheelListener(UCropActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a() {
        activity.Z.setImageToWrapCropBounds(true);
    }

    @Override
    public void b(float scale) {
        // The step per wheel unit is (max - min) / 15000. For example, min 1, max 10 and a wheel
        // delta of 150 give +0.09.
        if (scale > 0.0f) {
            activity.Z.l(activity.Z.getCurrentScale() + ((activity.Z.getMaxScale() - activity.Z.getMinScale()) / 15000.0f) * scale, activity.Z.L.centerX(), activity.Z.L.centerY());
        } else {
            GestureCropImageView gestureCropImageView = activity.Z;
            float currentScale = activity.Z.getCurrentScale() + (scale * ((activity.Z.getMaxScale() - activity.Z.getMinScale()) / 15000.0f));
            float centerX = gestureCropImageView.L.centerX();
            float centerY = gestureCropImageView.L.centerY();
            // A shrink step that would fall below the minimum is dropped whole, not clamped.
            // Growing has no maximum check here.
            if (currentScale >= gestureCropImageView.getMinScale()) {
                // g takes a factor relative to the current scale, so the target scale is divided
                // by the current one.
                gestureCropImageView.g(currentScale / gestureCropImageView.getCurrentScale(), centerX, centerY);
            }
        }
    }

    @Override
    public void c() {
        activity.Z.j();
    }
}
