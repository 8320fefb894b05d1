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
        dialog = new Dialog(activity);
        dialog.setContentView(new ProgressBar(activity));
        dialog.show();
    }
}
