package calls;

import android.telecom.Call;

public final class CallStateUtils {
    /**
     * The call's Call.STATE_* value.
     */
    public static int getState(Call call) {
        return call.getState();
    }
}
