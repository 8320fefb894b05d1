package com.fenvenor.callapp.callerid.callername.numberlocator.phonetracker.CallerScreenNew.service;

import android.telecom.Call;

/**
 * Stops the DTMF tone that the call screen's keypad started.
 */
public final class DtmfStopper implements Runnable {
    @Override
    public void run() {
        Call call = CallServiceHolder.activeCall;
        if (call != null) {
            call.stopDtmfTone();
        }
    }
}
