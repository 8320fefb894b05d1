package listeners;

import com.fenvenor.callapp.callerid.callername.numberlocator.phonetracker.CallerID.CTRUE_activity.W_MainActivity;

/**
 * A Dexter request of the home hub's Caller Screen tile that could not run: told in a toast.
 */
public final class PermissionErrorListener extends LocationPermissionErrorListener {
    public PermissionErrorListener(W_MainActivity activity) {
        super(activity);
    }
}
