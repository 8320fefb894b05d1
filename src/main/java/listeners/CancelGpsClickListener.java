package listeners;

import com.fenvenor.callapp.callerid.callername.numberlocator.phonetracker.CallerID.CTRUE_activity.CTRUE_Live_Location;

/**
 * "Cancel" of the live location screen's GPS-off dialog: closes the dialog, as "No" does on the
 * compass screen.
 */
public final class CancelGpsClickListener extends DismissDialogClickListener {
    public CancelGpsClickListener(CTRUE_Live_Location activity) {
    }
}
