// Stand-in for Play Core's AppUpdateManager (obfuscated name qa.b_2): there is no Play Store here, so no update is available.
package qa;

import android.app.Activity;
import android.content.IntentSender;

import e9.w_2;

public final class b_2 {
    public static final int UPDATE_NOT_AVAILABLE = 1;

    /** getAppUpdateInfo */
    public w_2<a_2> a() {
        return w_2.completed(new a_2(UPDATE_NOT_AVAILABLE), null);
    }

    /** startUpdateFlowForResult (immediate): there is never an update to start here. */
    public boolean b(a_2 info, Activity activity) throws IntentSender.SendIntentException {
        return false;
    }
}
