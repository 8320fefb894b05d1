package listeners;

import android.content.DialogInterface;

/**
 * "No" of the compass screen's GPS-off dialog: closes the dialog.
 */
public class DismissDialogClickListener implements DialogInterface.OnClickListener {
    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }
}
