package com.fenvenor.callapp.callerid.callername.numberlocator.phonetracker.ADCode;

/**
 * Show callbacks for an interstitial loaded by InterstitialLoadCallback, whose dismissListener it
 * calls.
 */
public final class AdCallbackAdapter extends d.a_2 {
    public final InterstitialLoadCallback loadCallback;

    public AdCallbackAdapter(InterstitialLoadCallback loadCallback) {
        this.loadCallback = loadCallback;
    }

    @Override
    public void M() {
        if (loadCallback.dismissListener != null) {
            loadCallback.dismissListener.onFinished();
        }
    }

    @Override
    public void O(v6.b_2 adError) {
        // On failure the dialog closes, the static ad is cleared and the listener still runs, so
        // the caller goes on without the ad.
        AdHelper.progressDialog.dismiss();
        AdHelper.interstitialAd = null;
        if (loadCallback.dismissListener != null) {
            loadCallback.dismissListener.onFinished();
        }
    }

    @Override
    public void Q() {
        // Clears the dialog and the static ad but leaves the listener call to M().
        AdHelper.progressDialog.dismiss();
        AdHelper.interstitialAd = null;
    }
}
