/*
 * Session state for exactly one call, which CallServiceHolder builds when its list holds one.
 */
package calls;

import android.telecom.Call;

import session.CallSessionState;

public final class SingleCallState extends CallSessionState {
    public final Call singleCall;

    public SingleCallState(Call singleCall) {
        this.singleCall = singleCall;
    }
}
