/*
 * Relays the full-screen events of the interstitial that InterstitialLoadCallback shows. A show or
 * a failed show dismisses AdHelper's static progress dialog and clears the static ad. A dismissal
 * or a failed show runs the caller's OnFinishedListener, if one was given.
 */
package com.fenvenor.callapp.callerid.callername.numberlocator.phonetracker.ADCode;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

public final class AdCallbackAdapter extends FullScreenContentCallback {
    /**
     * Gives access to the caller's dismiss listener, which may be null, so every use checks it
     * first.
     */
    public final InterstitialLoadCallback loadCallback;

    public AdCallbackAdapter(InterstitialLoadCallback loadCallback) {
        this.loadCallback = loadCallback;
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        if (loadCallback.dismissListener != null) {
            loadCallback.dismissListener.onFinished();
        }
    }

    @Override
    public void onAdFailedToShowFullScreenContent(AdError adError) {
        // Expects progressDialog to be set, which loadInterstitialWithProgress does before it
        // starts any load.
        AdHelper.progressDialog.dismiss();
        AdHelper.interstitialAd = null;
        if (loadCallback.dismissListener != null) {
            loadCallback.dismissListener.onFinished();
        }
    }

    @Override
    public void onAdShowedFullScreenContent() {
        // Clears the dialog and the static ad but leaves the listener call to
        // onAdDismissedFullScreenContent().
        AdHelper.progressDialog.dismiss();
        AdHelper.interstitialAd = null;
    }
}
