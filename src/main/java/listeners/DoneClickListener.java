/*
 * Forwards the background chooser's done-button click to the activity's onDoneClick; the activity
 * reference is final and set once in the constructor.
 */
package listeners;

import android.view.View;

import com.fenvenor.callapp.callerid.callername.numberlocator.phonetracker.CallerScreenNew.ui.activity.choosebackground.CL_ChooseBackgroundActivity;

/**
 * The background chooser's done button.
 */
public final class DoneClickListener implements View.OnClickListener {
    public final CL_ChooseBackgroundActivity activity;

    public DoneClickListener(CL_ChooseBackgroundActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.onDoneClick(view);
    }
}
