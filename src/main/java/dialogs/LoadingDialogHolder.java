package dialogs;

import android.app.Activity;
import android.app.Dialog;
import android.widget.ProgressBar;

/**
 * The one loading dialog shown while a theme file downloads or a video prepares. Whoever ends
 * the wait dismisses it and sets it back to null.
 */
public final class LoadingDialogHolder {
    public static Dialog dialog;

    public static void show(Activity activity) {
        // Downloads a screen starts together share one dialog: its earlier one is not left behind.
        if (dialog != null && dialog.getOwnerActivity() == activity) {
            dialog.dismiss();
        }
        dialog = new Dialog(activity);
        dialog.setContentView(new ProgressBar(activity));
        dialog.show();
    }
}
