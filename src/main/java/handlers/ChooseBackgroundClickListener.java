/*
 * Forwards a click on the background button to the customize activity's onChooseBackgroundClick.
 * The activity it holds is fixed in the constructor and receives the tapped view unchanged.
 */
package handlers;

import android.view.View;

import com.fenvenor.callapp.callerid.callername.numberlocator.phonetracker.CallerScreenNew.ui.activity.chooseiconcall.CL_ChooseIconCallActivity;

/**
 * The customize screen's background button: opens the background chooser.
 */
public final class ChooseBackgroundClickListener implements View.OnClickListener {
    public final CL_ChooseIconCallActivity activity;

    public ChooseBackgroundClickListener(CL_ChooseIconCallActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.onChooseBackgroundClick(view);
    }
}
