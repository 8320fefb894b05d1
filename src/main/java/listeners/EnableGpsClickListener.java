package listeners;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.provider.Settings;

/**
 * "Enable" of the live location screen's GPS-off dialog: opens the system location settings.
 */
public class EnableGpsClickListener implements DialogInterface.OnClickListener {
    public final Activity activity;

    public EnableGpsClickListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
    }
}
