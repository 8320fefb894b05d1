package listeners;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.fenvenor.callapp.callerid.callername.numberlocator.phonetracker.CallerID.CTRUE_activity.W_MainActivity;

/**
 * "Exit" of the home hub's exit sheet: closes the sheet and the app's screens.
 */
public final class ExitDialogExitListener implements View.OnClickListener {
    public final BottomSheetDialog dialog;
    public final W_MainActivity activity;

    public ExitDialogExitListener(BottomSheetDialog dialog, W_MainActivity activity) {
        this.dialog = dialog;
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
        activity.finishAffinity();
    }
}
