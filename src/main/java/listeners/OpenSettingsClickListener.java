package listeners;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import com.fenvenor.callapp.callerid.callername.numberlocator.phonetracker.CallerID.CTRUE_activity.CTRUE_MainActivity;

/**
 * "GOTO SETTINGS" of the hub's permission dialog: closes it and opens this app's settings, where
 * a permanently denied permission can still be granted.
 */
public final class OpenSettingsClickListener implements DialogInterface.OnClickListener {
    public final CTRUE_MainActivity activity;

    public OpenSettingsClickListener(CTRUE_MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
        activity.startActivity(new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", activity.getPackageName(), null)));
    }
}
