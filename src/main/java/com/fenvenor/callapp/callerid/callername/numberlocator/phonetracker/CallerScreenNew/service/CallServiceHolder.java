/*
 * Keeps the calls in the order Telecom added them and derives from them the primary call that the
 * screen controls. Every addition, removal or state change of a call goes through changed().
 * changed() rebuilds the session from the last one or two calls, stores its primary call in
 * activeCall and notifies the listeners. The Companion queries read the audio state from the
 * stored service and map it onto AudioRoute values.
 */
package com.fenvenor.callapp.callerid.callername.numberlocator.phonetracker.CallerScreenNew.service;

import android.telecom.Call;
import android.telecom.CallAudioState;
import android.telecom.InCallService;

import java.util.ArrayList;
import java.util.List;

import calls.CallStateListener;
import calls.CallStateUtils;
import calls.ConferenceCallState;
import calls.SingleCallState;
import calls.AudioRoute;
import session.CallSessionState;

/**
 * The calls that CallService holds, shared with the call screen: the primary call, the service,
 * the screen's listeners, and the route and state queries.
 */
public final class CallServiceHolder {
    public static Call activeCall;
    public static InCallService inCallService;
    public static final List<CallStateListener> listeners = new ArrayList<>();
    static final List<Call> calls = new ArrayList<>();
    /**
     * Only state changes are forwarded; other Call.Callback events do not trigger a recomputation.
     */
    static final Call.Callback callback = new Call.Callback() {
        @Override
        public void onStateChanged(Call call, int state) {
            changed();
        }
    };

    /**
     * Picks the primary call again and tells the listeners: onChanged when it is another call,
     * else onStateChanged.
     */
    static void changed() {
        CallSessionState session = Companion.getSession();
        Call primary = session instanceof SingleCallState ? ((SingleCallState) session).singleCall
                : session instanceof ConferenceCallState ? ((ConferenceCallState) session).primaryCall : null;
        // Compared by identity: removing the last call turns a non-null activeCall into null, so
        // the listeners get onChanged(null).
        boolean primaryChanged = primary != activeCall;
        activeCall = primary;
        for (CallStateListener listener : new ArrayList<>(listeners)) {
            if (primaryChanged) {
                listener.onChanged(primary);
            } else {
                listener.onStateChanged();
            }
        }
    }

    public static final class Companion {
        private static CallAudioState audioState() {
            InCallService service = inCallService;
            return service == null ? null : service.getCallAudioState();
        }

        /**
         * Returns the first entry in declaration order whose route equals the current one, or null
         * when there is no service or no matching entry.
         */
        public static AudioRoute getAudioRoute() {
            CallAudioState state = audioState();
            if (state != null) {
                for (AudioRoute entry : AudioRoute.values()) {
                    if (entry.route == state.getRoute()) {
                        return entry;
                    }
                }
            }
            return null;
        }

        public static AudioRoute[] getSupportedRoutes() {
            CallAudioState state = audioState();
            List<AudioRoute> routes = new ArrayList<>();
            for (AudioRoute entry : AudioRoute.values()) {
                // An entry is kept only when all of its route bits are supported. With earpiece,
                // Bluetooth and speaker supported (mask 1|2|8 = 11), MUTE's 5 gives 11 & 5 = 1, so
                // MUTE is left out. EARPIECE, BLUETOOTH and SPEAKER are kept, in declaration
                // order, not in priority order.
                if (state != null && (state.getSupportedRouteMask() & entry.route) == entry.route) {
                    routes.add(entry);
                }
            }
            return routes.toArray(new AudioRoute[0]);
        }

        /**
         * Null without a call. With two calls the newer one is primary unless it is on hold.
         */
        public static CallSessionState getSession() {
            int size = calls.size();
            if (size == 0) {
                return null;
            }
            if (size == 1) {
                return new SingleCallState(calls.get(0));
            }
            // Only the last two calls count: with calls [A, B] and B on hold, A is primary and B
            // secondary; otherwise B is primary.
            Call newer = calls.get(size - 1);
            Call older = calls.get(size - 2);
            return CallStateUtils.getState(newer) == Call.STATE_HOLDING
                    ? new ConferenceCallState(older, newer) : new ConferenceCallState(newer, older);
        }

        public static Integer getCallState() {
            Call call = activeCall;
            return call == null ? null : CallStateUtils.getState(call);
        }

        /**
         * Hangs up the primary call: a ringing one is rejected, any other disconnected.
         */
        public static void release() {
            Call call = activeCall;
            if (call == null) {
                return;
            }
            if (CallStateUtils.getState(call) == Call.STATE_RINGING) {
                // Rejects without sending a text reply.
                call.reject(false, null);
            } else {
                call.disconnect();
            }
        }
    }
}
