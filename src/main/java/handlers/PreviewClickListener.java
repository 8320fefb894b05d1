package handlers;

import android.view.View;

import com.fenvenor.callapp.callerid.callername.numberlocator.phonetracker.CallerScreenNew.ui.activity.chooseiconcall.CL_ChooseIconCallActivity;

/**
 * The customize screen's preview button: hides or shows the icon sets row.
 */
public final class PreviewClickListener implements View.OnClickListener {
    public final CL_ChooseIconCallActivity activity;

    public PreviewClickListener(CL_ChooseIconCallActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.onToggleIconsClick(view);
    }
}
