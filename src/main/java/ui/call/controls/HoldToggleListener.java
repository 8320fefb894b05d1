package ui.call.controls;

import android.telecom.Call;
import android.view.View;

import com.fenvenor.callapp.callerid.callername.numberlocator.phonetracker.CallerScreenNew.service.CallServiceHolder;
import com.fenvenor.callapp.callerid.callername.numberlocator.phonetracker.CallerScreenNew.ui.activity.call.CL_CallActivity;
import com.fenvenor.callapp.callerid.callername.numberlocator.phonetracker.R;

/**
 * Requests hold or unhold on the tracked call, then flips the hold button's icon and description
 * to match.
 */
public final class HoldToggleListener implements View.OnClickListener {
    public final CL_CallActivity activity;

    @Override
    public final void onClick(View view) {
        CL_CallActivity activity = this.activity;
        Call call = CallServiceHolder.activeCall;
        Integer state = CallServiceHolder.Companion.getCallState();
        // state 3 means the call is currently on hold
        boolean isHeld = state != null && state.intValue() == 3;
        // State is read once, so both the request and the button follow the state from before the
        // click.
        if (isHeld) {
            Call call2 = CallServiceHolder.activeCall;
            if (call2 != null) {
                call2.unhold();
            }
        } else {
            Call call3 = CallServiceHolder.activeCall;
            if (call3 != null) {
                call3.hold();
            }
        }
        // The button changes at once, without waiting for the call to confirm, and changes even
        // when no call is tracked.
        if (!isHeld) {
            activity.pauseButton.setImageResource(R.drawable.ic_unpause);
            activity.pauseButton.setContentDescription(activity.getString(R.string.resume_call));
        } else {
            activity.pauseButton.setImageResource(R.drawable.ic_pause);
            activity.pauseButton.setContentDescription(activity.getString(R.string.hold_call));
        }
    }

    public HoldToggleListener(CL_CallActivity activity) {
        this.activity = activity;
    }
}
