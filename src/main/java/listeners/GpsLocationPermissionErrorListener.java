package listeners;

import com.fenvenor.callapp.callerid.callername.numberlocator.phonetracker.CallerID.CTRUE_activity.CTRUE_MainActivity;

/**
 * A Dexter request of the GPS location tile that could not run: told in a toast.
 */
public final class GpsLocationPermissionErrorListener extends LocationPermissionErrorListener {
    public GpsLocationPermissionErrorListener(CTRUE_MainActivity activity) {
        super(activity);
    }
}
