/*
 * Receives Telecom's call events and mirrors them into CallServiceHolder's static state, which the
 * call screen reads.
 */
package com.fenvenor.callapp.callerid.callername.numberlocator.phonetracker.CallerScreenNew.service;

import android.telecom.Call;
import android.telecom.CallAudioState;
import android.telecom.InCallService;

import java.util.ArrayList;

import calls.CallStateListener;
import calls.AudioRoute;
import com.fenvenor.callapp.callerid.callername.numberlocator.phonetracker.CallerScreenNew.ui.activity.call.CL_CallActivity;

/**
 * The app's in-call service, bound by Telecom while the app is the default dialer: it fills
 * CallServiceHolder and opens the call screen for each new call.
 */
public final class CallService extends InCallService {
    @Override
    public void onCallAdded(Call call) {
        // Stored so CallServiceHolder can read the audio state. The callback is registered before
        // changed(), so later state changes of this call also reach the listeners.
        CallServiceHolder.inCallService = this;
        CallServiceHolder.calls.add(call);
        call.registerCallback(CallServiceHolder.callback);
        CallServiceHolder.changed();
        startActivity(CL_CallActivity.Companion.create(this));
    }

    @Override
    public void onCallRemoved(Call call) {
        call.unregisterCallback(CallServiceHolder.callback);
        CallServiceHolder.calls.remove(call);
        CallServiceHolder.changed();
    }

    @Override
    public void onCallAudioStateChanged(CallAudioState audioState) {
        AudioRoute route = CallServiceHolder.Companion.getAudioRoute();
        // The argument is not used: the route is read back through the holder and is null when no
        // AudioRoute matches. Iterating over a copy lets a listener unregister itself during the
        // loop.
        for (CallStateListener listener : new ArrayList<>(CallServiceHolder.listeners)) {
            listener.onAudioRouteChanged(route);
        }
    }
}
