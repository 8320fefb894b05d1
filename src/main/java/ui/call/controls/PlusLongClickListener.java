/*
 * On a long press of the zero key, sends a plus sign through the activity's sendDtmf.
 */
package ui.call.controls;

import android.view.View;

import com.fenvenor.callapp.callerid.callername.numberlocator.phonetracker.CallerScreenNew.ui.activity.call.CL_CallActivity;

public final class PlusLongClickListener implements View.OnLongClickListener {
    public final CL_CallActivity activity;

    @Override
    public final boolean onLongClick(View view) {
        this.activity.sendDtmf('+');
        // Returning true marks the long press as consumed, so no ordinary click follows it.
        return true;
    }

    public PlusLongClickListener(CL_CallActivity activity) {
        this.activity = activity;
    }
}
