/*
 * Sends the DTMF tone for the hash key through the activity's sendDtmf when it is tapped on the
 * in-call keypad.
 */
package ui.call.controls;

import android.view.View;

import com.fenvenor.callapp.callerid.callername.numberlocator.phonetracker.CallerScreenNew.ui.activity.call.CL_CallActivity;

public final class HashClickListener implements View.OnClickListener {
    public final CL_CallActivity activity;

    @Override
    public final void onClick(View view) {
        this.activity.sendDtmf('#');
    }

    public HashClickListener(CL_CallActivity activity) {
        this.activity = activity;
    }
}
