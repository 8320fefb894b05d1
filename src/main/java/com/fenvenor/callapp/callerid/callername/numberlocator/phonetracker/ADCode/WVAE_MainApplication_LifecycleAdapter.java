/*
 * Routes process lifecycle events to WVAE_MainApplication's annotated methods: ON_START goes to
 * onMoveToForeground and ON_STOP goes to onAppBackgrounded. Other events do nothing. When a
 * MethodCallsLogger is passed, each method runs only if the logger approves it by name.
 */
package com.fenvenor.callapp.callerid.callername.numberlocator.phonetracker.ADCode;

import androidx.lifecycle.GeneratedAdapter;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MethodCallsLogger;

public class WVAE_MainApplication_LifecycleAdapter implements GeneratedAdapter {
    public final WVAE_MainApplication owner;

    public WVAE_MainApplication_LifecycleAdapter(WVAE_MainApplication owner) {
        this.owner = owner;
    }

    @Override
    public void callMethods(LifecycleOwner source, Lifecycle.Event event, boolean onAny, MethodCallsLogger logger) {
        boolean hasLogger = logger != null;
        // Calls flagged as onAny return here, because neither target method listens for every
        // event.
        if (onAny) {
            return;
        }
        if (event == Lifecycle.Event.ON_START) {
            // With a logger, approveCall() must return true for the method name, or the call is skipped.
            if (!hasLogger || logger.approveCall("onMoveToForeground", 1)) {
                owner.onMoveToForeground();
            }
            return;
        }
        if (event == Lifecycle.Event.ON_STOP) {
            // The same approval rule as for ON_START applies to onAppBackgrounded.
            if (!hasLogger || logger.approveCall("onAppBackgrounded", 1)) {
                owner.onAppBackgrounded();
            }
            return;
        }
    }
}
