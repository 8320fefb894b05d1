package ui.call.controls;

import android.view.View;

import com.fenvenor.callapp.callerid.callername.numberlocator.phonetracker.CallerScreenNew.ui.activity.call.CL_CallActivity;

/**
 * Performs the same action as DeclineClickListener for the end button: hangs up through
 * endCall, passing the activity.
 */
public final class HangUpClickListener implements View.OnClickListener {
    public final CL_CallActivity activity;

    @Override
    public final void onClick(View view) {
        CL_CallActivity activity = this.activity;
        activity.endCall(activity);
    }

    public HangUpClickListener(CL_CallActivity activity) {
        this.activity = activity;
    }
}
