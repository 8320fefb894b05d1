/*
 * Forwards the background chooser's back-button click to the activity's onBackClick, passing the
 * tapped view along; the listener holds nothing besides that activity.
 */
package listeners;

import android.view.View;

import com.fenvenor.callapp.callerid.callername.numberlocator.phonetracker.CallerScreenNew.ui.activity.choosebackground.CL_ChooseBackgroundActivity;

/**
 * The background chooser's back button.
 */
public final class BackClickListener implements View.OnClickListener {
    public final CL_ChooseBackgroundActivity activity;

    public BackClickListener(CL_ChooseBackgroundActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.onBackClick(view);
    }
}
