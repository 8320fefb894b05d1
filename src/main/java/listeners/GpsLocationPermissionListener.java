package listeners;

import com.fenvenor.callapp.callerid.callername.numberlocator.phonetracker.CallerID.CTRUE_activity.CTRUE_Live_Location;
import com.fenvenor.callapp.callerid.callername.numberlocator.phonetracker.CallerID.CTRUE_activity.CTRUE_MainActivity;

/**
 * The hub's Dexter result for the GPS location tile, whose screen is the live location.
 */
public final class GpsLocationPermissionListener extends StoragePermissionListener {
    public GpsLocationPermissionListener(CTRUE_MainActivity activity) {
        super(activity, CTRUE_Live_Location.class);
    }
}
