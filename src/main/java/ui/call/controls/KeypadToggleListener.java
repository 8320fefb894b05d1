package ui.call.controls;

import android.view.View;

import com.fenvenor.callapp.callerid.callername.numberlocator.phonetracker.CallerScreenNew.ui.activity.call.CL_CallActivity;
import com.fenvenor.callapp.callerid.callername.numberlocator.phonetracker.R;

public final class KeypadToggleListener implements View.OnClickListener {
    public final CL_CallActivity activity;

    @Override
    public final void onClick(View view) {
        CL_CallActivity activity = this.activity;
        // An open keypad is closed through hideDialpad.
        if (activity.dialpadWrapper.getVisibility() == View.VISIBLE) {
            activity.hideDialpad();
            return;
        }
        activity.dialpadButton.setImageResource(R.drawable.key_pade_selected);
        // Shows the keypad and sets both control panels to GONE, so only the keypad remains
        // visible among them.
        activity.dialpadWrapper.setVisibility(View.VISIBLE);
        activity.singleCallGroup.setVisibility(View.GONE);
        activity.twoCallsGroup.setVisibility(View.GONE);
    }

    public KeypadToggleListener(CL_CallActivity activity) {
        this.activity = activity;
    }
}
