package session;

/**
 * What the call service holds: one call (calls.SingleCallState) or two (calls.ConferenceCallState).
 * With no call, CallServiceHolder.Companion.getSession() gives null.
 */
public abstract class CallSessionState {
}
