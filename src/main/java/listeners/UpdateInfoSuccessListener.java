package listeners;

import android.content.IntentSender;

import com.fenvenor.callapp.callerid.callername.numberlocator.phonetracker.CallerID.CTRUE_activity.W_MainActivity;
import com.google.android.play.core.appupdate.AppUpdateInfo;

import com.google.android.gms.tasks.OnSuccessListener;

/**
 * The home hub's update check: when the store has an update (availability 2), the immediate update
 * flow starts; otherwise nothing happens.
 */
public final class UpdateInfoSuccessListener implements OnSuccessListener<AppUpdateInfo> {
    public final W_MainActivity activity;

    public UpdateInfoSuccessListener(W_MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(AppUpdateInfo info) {
        if (info.updateAvailability() == 2) {
            try {
                activity.appUpdateManager.startUpdateFlowForResult(info, activity);
            } catch (IntentSender.SendIntentException ignored) {
            }
        }
    }
}
