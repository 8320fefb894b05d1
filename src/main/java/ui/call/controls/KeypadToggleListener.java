package ui.call.controls;

import android.view.View;

import com.fenvenor.callapp.callerid.callername.numberlocator.phonetracker.CallerScreenNew.ui.activity.call.CL_CallActivity;
import com.fenvenor.callapp.callerid.callername.numberlocator.phonetracker.R;

public final class KeypadToggleListener implements View.OnClickListener {
    public final CL_CallActivity activity;

    @Override
    public final void onClick(View view) {
        CL_CallActivity activity = this.activity;
        // 0 is View.VISIBLE, so an open keypad is closed through hideKeypad.
        if (activity.dialpadWrapper.getVisibility() == 0) {
            activity.hideDialpad();
            return;
        }
        activity.dialpadButton.setImageResource(R.drawable.key_pade_selected);
        // Shows the keypad and sets both control panels to GONE (8), so only the keypad remains
        // visible among them.
        activity.dialpadWrapper.setVisibility(0);
        activity.singleCallGroup.setVisibility(8);
        activity.twoCallsGroup.setVisibility(8);
    }

    public KeypadToggleListener(CL_CallActivity activity) {
        this.activity = activity;
    }
}
