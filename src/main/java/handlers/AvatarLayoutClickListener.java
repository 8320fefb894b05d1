/*
 * Forwards a click on the customize screen's avatar area to the activity, which opens the avatar
 * chooser; the listener keeps that activity for its whole lifetime.
 */
package handlers;

import android.view.View;

import com.fenvenor.callapp.callerid.callername.numberlocator.phonetracker.CallerScreenNew.ui.activity.chooseiconcall.CL_ChooseIconCallActivity;

/**
 * The customize screen's avatar: opens the avatar chooser.
 */
public final class AvatarLayoutClickListener implements View.OnClickListener {
    public final CL_ChooseIconCallActivity activity;

    public AvatarLayoutClickListener(CL_ChooseIconCallActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.onChooseAvatarClick(view);
    }
}
