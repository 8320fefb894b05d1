// Stand-in for Play Core's AppUpdateManager (obfuscated name qa.b_2): there is no Play Store here, so no update is available.
package qa;

import android.app.Activity;
import android.content.IntentSender;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public final class b_2 {
    public static final int UPDATE_NOT_AVAILABLE = 1;

    /** getAppUpdateInfo */
    public Task<a_2> a() {
        return Tasks.forResult(new a_2(UPDATE_NOT_AVAILABLE));
    }

    /** startUpdateFlowForResult (immediate): there is never an update to start here. */
    public boolean b(a_2 info, Activity activity) throws IntentSender.SendIntentException {
        return false;
    }
}
