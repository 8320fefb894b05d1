package listeners;

import android.content.IntentSender;

import com.fenvenor.callapp.callerid.callername.numberlocator.phonetracker.CallerID.CTRUE_activity.W_MainActivity;

import com.google.android.gms.tasks.OnSuccessListener;

/**
 * The home hub's update check: when the store has an update (availability 2), the immediate update
 * flow starts; otherwise nothing happens.
 */
public final class UpdateInfoSuccessListener implements OnSuccessListener<qa.a_2> {
    public final W_MainActivity activity;

    public UpdateInfoSuccessListener(W_MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(qa.a_2 info) {
        if (info.a == 2) {
            try {
                activity.appUpdateManager.b(info, activity);
            } catch (IntentSender.SendIntentException ignored) {
            }
        }
    }
}
