package listeners;

import com.fenvenor.callapp.callerid.callername.numberlocator.phonetracker.CallerID.CTRUE_activity.CTRUE_MainActivity;

/**
 * The hub's Dexter result for the tiles that also need location: the same as for storage.
 */
public final class LocationPermissionListener extends StoragePermissionListener {
    public LocationPermissionListener(CTRUE_MainActivity activity, Class<?> target) {
        super(activity, target);
    }
}
