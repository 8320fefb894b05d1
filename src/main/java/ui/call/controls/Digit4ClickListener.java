/*
 * Sends the DTMF tone for digit 4 through the activity's sendDtmf when its key on the in-call
 * keypad is tapped.
 */
package ui.call.controls;

import android.view.View;

import com.fenvenor.callapp.callerid.callername.numberlocator.phonetracker.CallerScreenNew.ui.activity.call.CL_CallActivity;

public final class Digit4ClickListener implements View.OnClickListener {
    public final CL_CallActivity activity;

    @Override
    public final void onClick(View view) {
        this.activity.sendDtmf('4');
    }

    public Digit4ClickListener(CL_CallActivity activity) {
        this.activity = activity;
    }
}
