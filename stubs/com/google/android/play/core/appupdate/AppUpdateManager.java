// Stand-in for Play Core's AppUpdateManager: there is no Play Store here, so no update is available.
package com.google.android.play.core.appupdate;

import android.app.Activity;
import android.content.IntentSender;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public final class AppUpdateManager {
    public static final int UPDATE_NOT_AVAILABLE = 1;

    public Task<AppUpdateInfo> getAppUpdateInfo() {
        return Tasks.forResult(new AppUpdateInfo(UPDATE_NOT_AVAILABLE));
    }

    /** The immediate update flow, its update type and request code left out: there is never an update to start here. */
    public boolean startUpdateFlowForResult(AppUpdateInfo info, Activity activity) throws IntentSender.SendIntentException {
        return false;
    }
}
