/*
 * No-op OnCompleteListener, passed where nothing follows an app open ad.
 */
package com.fenvenor.callapp.callerid.callername.numberlocator.phonetracker.ADCode;

public final class EmptyCompleteListener implements WVAE_MainApplication.OnCompleteListener {
    @Override
    public void onComplete() {

    }
}
