/*
 * Toggles hold on the active call from the call screen's pause button. It reads the current call
 * state from CallServiceHolder, asks the call to hold or unhold, and then swaps the button's icon
 * and content description to match the requested state.
 */
package ui.call.controls;

import android.telecom.Call;
import android.view.View;

import com.fenvenor.callapp.callerid.callername.numberlocator.phonetracker.CallerScreenNew.service.CallServiceHolder;
import com.fenvenor.callapp.callerid.callername.numberlocator.phonetracker.CallerScreenNew.ui.activity.call.CL_CallActivity;
import com.fenvenor.callapp.callerid.callername.numberlocator.phonetracker.R;

public final class HoldToggleListener implements View.OnClickListener {
    public final CL_CallActivity activity;

    @Override
    public final void onClick(View view) {
        CL_CallActivity activity = this.activity;
        Integer state = CallServiceHolder.Companion.getCallState();
        // A null state counts as not held, so that case takes the hold branch.
        boolean isHeld = state != null && state.intValue() == Call.STATE_HOLDING;
        if (isHeld) {
            Call call = CallServiceHolder.activeCall;
            if (call != null) {
                call.unhold();
            }
        } else {
            Call call = CallServiceHolder.activeCall;
            if (call != null) {
                call.hold();
            }
        }
        // The icon follows the state read before the request, not a later confirmation. For
        // example, STATE_HOLDING leads to unhold and then shows ic_pause with the hold-call
        // description; any other state shows ic_unpause with the resume description.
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
