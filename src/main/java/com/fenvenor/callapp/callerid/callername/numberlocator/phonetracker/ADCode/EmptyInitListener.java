/*
 * No-op listener for the Mobile Ads initialization in WVAE_MainApplication.onCreate; completion
 * needs no action.
 */
package com.fenvenor.callapp.callerid.callername.numberlocator.phonetracker.ADCode;

import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public final class EmptyInitListener implements OnInitializationCompleteListener {
    @Override
    public void onInitializationComplete() {

    }
}
