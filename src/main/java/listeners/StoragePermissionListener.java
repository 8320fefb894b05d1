package listeners;

import android.content.Intent;

import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;
import com.fenvenor.callapp.callerid.callername.numberlocator.phonetracker.CallerID.CTRUE_activity.CTRUE_MainActivity;

import java.util.List;

/**
 * The Caller-ID hub's Dexter result for a tile: opens the tile's screen once every permission is
 * granted, and offers the app settings once one is permanently denied.
 */
public class StoragePermissionListener implements MultiplePermissionsListener {
    public final CTRUE_MainActivity activity;
    public final Class<?> target;

    public StoragePermissionListener(CTRUE_MainActivity activity, Class<?> target) {
        this.activity = activity;
        this.target = target;
    }

    @Override
    public void onPermissionsChecked(MultiplePermissionsReport report) {
        if (report.areAllPermissionsGranted()) {
            activity.startActivity(new Intent(activity, target));
        }
        if (report.isAnyPermissionPermanentlyDenied()) {
            CTRUE_MainActivity.showPermissionSettingsDialog(activity);
        }
    }

    @Override
    public void onPermissionRationaleShouldBeShown(List<PermissionRequest> permissions, PermissionToken token) {
        token.continuePermissionRequest();
    }
}
