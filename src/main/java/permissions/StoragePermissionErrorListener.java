package permissions;

import android.util.Log;

import com.karumi.dexter.listener.DexterError;
import com.karumi.dexter.listener.PermissionRequestErrorListener;

/**
 * A Dexter request of the hub's storage tiles that could not run (such as a second one while the
 * first is open): written to the log.
 */
public final class StoragePermissionErrorListener implements PermissionRequestErrorListener {
    @Override
    public void onError(DexterError error) {
        Log.e("Dexter", "Error occurred! " + error);
    }
}
