package handlers;

import android.view.View;

import com.fenvenor.callapp.callerid.callername.numberlocator.phonetracker.CallerScreenNew.ui.activity.chooseiconcall.CL_ChooseIconCallActivity;

/**
 * The customize screen's done button: back to the edit screen with the customized theme.
 */
public final class DoneClickListener implements View.OnClickListener {
    public final CL_ChooseIconCallActivity activity;

    public DoneClickListener(CL_ChooseIconCallActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.onEditThemeClick(view);
    }
}
