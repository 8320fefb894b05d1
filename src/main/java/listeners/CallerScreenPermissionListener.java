/*
 * Handles the Dexter result for the Caller Screen tile. Only when every requested permission is
 * granted does it build a CallerScreenClickListener and wrap it in one of two ad-close listeners,
 * chosen by whether the app is already the default dialer. It then shows the interstitial with
 * progress, and the chosen listener runs after the ad.
 */
package listeners;

import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;
import com.fenvenor.callapp.callerid.callername.numberlocator.phonetracker.ADCode.AdHelper;
import com.fenvenor.callapp.callerid.callername.numberlocator.phonetracker.CallerID.CTRUE_activity.CallScreenAdCloseListener;
import com.fenvenor.callapp.callerid.callername.numberlocator.phonetracker.CallerID.CTRUE_activity.CallerScreenClickListener;
import com.fenvenor.callapp.callerid.callername.numberlocator.phonetracker.CallerID.CTRUE_activity.PermissionAdCloseListener;
import com.fenvenor.callapp.callerid.callername.numberlocator.phonetracker.CallerID.CTRUE_activity.W_MainActivity;
import com.fenvenor.callapp.callerid.callername.numberlocator.phonetracker.R;

import java.util.List;

/**
 * The home hub's Caller Screen tile once Dexter has asked: with every permission granted, the
 * interstitial, then the default-dialer screen or, when the app already is the dialer, the theme hub.
 */
public final class CallerScreenPermissionListener implements MultiplePermissionsListener {
    public final W_MainActivity activity;

    public CallerScreenPermissionListener(W_MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPermissionsChecked(MultiplePermissionsReport report) {
        // When any permission is denied, this listener does nothing: no dialog, toast or
        // navigation follows from here.
        if (report.areAllPermissionsGranted()) {
            CallerScreenClickListener clickListener = new CallerScreenClickListener(activity);
            // Both branches wrap the same click listener, so only what happens after the ad closes
            // differs.
            AdHelper.OnFinishedListener next = W_MainActivity.isDefaultDialer(activity)
                    ? new CallScreenAdCloseListener(clickListener) : new PermissionAdCloseListener(clickListener);
            // The interstitial's ad unit id is read from a string resource.
            AdHelper.loadInterstitialWithProgress(activity, next, activity.getString(R.string.callerscreen_main_inter));
        }
    }

    @Override
    public void onPermissionRationaleShouldBeShown(List<PermissionRequest> permissions, PermissionToken token) {
        // Continuing without showing an explanation lets the system permission prompt appear again
        // straight away.
        token.continuePermissionRequest();
    }
}
