package listeners;

import android.app.Activity;
import android.widget.Toast;

import com.karumi.dexter.listener.DexterError;
import com.karumi.dexter.listener.PermissionRequestErrorListener;

/**
 * A Dexter request of the hub's location tiles that could not run: told in a toast.
 */
public class LocationPermissionErrorListener implements PermissionRequestErrorListener {
    public final Activity activity;

    public LocationPermissionErrorListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(DexterError error) {
        Toast.makeText(activity, "Error occurred! " + error, Toast.LENGTH_SHORT).show();
    }
}
