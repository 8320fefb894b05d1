package ui.call.controls;

import android.view.View;

import com.fenvenor.callapp.callerid.callername.numberlocator.phonetracker.CallerScreenNew.ui.activity.call.CL_CallActivity;

/**
 * A tap on decline hangs up through endCall, passing the activity itself.
 */
public final class DeclineClickListener implements View.OnClickListener {
    public final CL_CallActivity activity;

    @Override
    public final void onClick(View view) {
        CL_CallActivity activity = this.activity;
        activity.endCall(activity);
    }

    public DeclineClickListener(CL_CallActivity activity) {
        this.activity = activity;
    }
}
