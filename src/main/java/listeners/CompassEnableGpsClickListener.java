package listeners;

import com.fenvenor.callapp.callerid.callername.numberlocator.phonetracker.CallerID.CTRUE_activity.CTRUE_StandardModeActivity;

/**
 * "Yes" of the compass screen's GPS-off dialog: opens the system location settings, as "Enable"
 * does on the live location screen.
 */
public final class CompassEnableGpsClickListener extends EnableGpsClickListener {
    public CompassEnableGpsClickListener(CTRUE_StandardModeActivity activity) {
        super(activity);
    }
}
