package listeners;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetDialog;

/**
 * "No" of the home hub's exit sheet: closes the sheet and stays.
 */
public final class ExitDialogCancelListener implements View.OnClickListener {
    public final BottomSheetDialog dialog;

    public ExitDialogCancelListener(BottomSheetDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
    }
}
