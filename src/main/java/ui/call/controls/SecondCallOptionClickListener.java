package ui.call.controls;

import android.view.View;

import com.fenvenor.callapp.callerid.callername.numberlocator.phonetracker.CallerScreenNew.ui.activity.call.CL_CallActivity;

/**
 * Performs the same action as CallOptionClickListener: opens the call options, passing the
 * activity to showCallOptions.
 */
public final class SecondCallOptionClickListener implements View.OnClickListener {
    public final CL_CallActivity activity;

    @Override
    public final void onClick(View view) {
        CL_CallActivity activity = this.activity;
        activity.showCallOptions(activity);
    }

    public SecondCallOptionClickListener(CL_CallActivity activity) {
        this.activity = activity;
    }
}
