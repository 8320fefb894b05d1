/*
 * Forwards the avatar chooser's done-button click to the activity's onDoneClick, passing along the
 * tapped view; the activity is set once.
 */
package listeners;

import android.view.View;

import com.fenvenor.callapp.callerid.callername.numberlocator.phonetracker.CallerScreenNew.ui.activity.chooseavatar.CL_ChooseAvatarActivity;

/**
 * The avatar chooser's done button.
 */
public final class OnDoneClickListener implements View.OnClickListener {
    public final CL_ChooseAvatarActivity activity;

    public OnDoneClickListener(CL_ChooseAvatarActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.onDoneClick(view);
    }
}
