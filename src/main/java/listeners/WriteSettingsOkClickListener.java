package listeners;

import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.view.View;

import com.fenvenor.callapp.callerid.callername.numberlocator.phonetracker.CallerID.CTRUE_activity.CTRUE_MainActivity;

/**
 * OK of the hub's write-settings dialog: closes the dialog, which can't be cancelled otherwise,
 * and opens the system screen where this app may be allowed to modify system settings.
 */
public final class WriteSettingsOkClickListener implements View.OnClickListener {
    public final CTRUE_MainActivity activity;

    public WriteSettingsOkClickListener(CTRUE_MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.permissionDialog.dismiss();
        activity.startActivity(new Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS,
                Uri.parse("package:" + activity.getPackageName())));
    }
}
