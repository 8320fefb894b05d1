package calls;

import android.telecom.Call;

import session.CallSessionState;

/**
 * Two calls: the primary one (not on hold) and the other one.
 */
public final class ConferenceCallState extends CallSessionState {
    public final Call primaryCall;
    public final Call secondaryCall;

    public ConferenceCallState(Call primaryCall, Call secondaryCall) {
        this.primaryCall = primaryCall;
        this.secondaryCall = secondaryCall;
    }
}
