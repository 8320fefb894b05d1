package handlers;

import android.view.View;

import com.fenvenor.callapp.callerid.callername.numberlocator.phonetracker.CallerScreenNew.ui.activity.chooseiconcall.CL_ChooseIconCallActivity;

/**
 * The customize screen's back button: the same as the back key.
 */
public final class BackImageClickListener implements View.OnClickListener {
    public final CL_ChooseIconCallActivity activity;

    public BackImageClickListener(CL_ChooseIconCallActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.onBackPressed();
    }
}
