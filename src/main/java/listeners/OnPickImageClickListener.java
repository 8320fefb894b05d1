/*
 * Forwards the avatar chooser's pick-from-gallery click to the activity's onPickAvatarClick. The
 * activity reference is final and supplied by the constructor.
 */
package listeners;

import android.view.View;

import com.fenvenor.callapp.callerid.callername.numberlocator.phonetracker.CallerScreenNew.ui.activity.chooseavatar.CL_ChooseAvatarActivity;

/**
 * The avatar chooser's pick-from-gallery button.
 */
public final class OnPickImageClickListener implements View.OnClickListener {
    public final CL_ChooseAvatarActivity activity;

    public OnPickImageClickListener(CL_ChooseAvatarActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.onPickAvatarClick(view);
    }
}
