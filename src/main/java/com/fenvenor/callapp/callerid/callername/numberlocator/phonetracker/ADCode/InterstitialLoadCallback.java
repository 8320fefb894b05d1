/*
 * Receives the result of an interstitial load started by AdHelper.loadInterstitialWithProgress. On
 * failure it dismisses the progress dialog, runs the finish listener if there is one, and clears
 * the static ad. On success it stores the ad statically, attaches an AdCallbackAdapter that
 * reaches back to this object's listener, and shows the ad at once in the stored activity.
 */
package com.fenvenor.callapp.callerid.callername.numberlocator.phonetracker.ADCode;

import android.app.Activity;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

public final class InterstitialLoadCallback extends InterstitialAdLoadCallback {
    /**
     * May be null; every use checks it first.
     */
    public final AdHelper.OnFinishedListener dismissListener;
    public final Activity activity;

    public InterstitialLoadCallback(AdHelper.OnFinishedListener dismissListener, Activity activity) {
        this.dismissListener = dismissListener;
        this.activity = activity;
    }

    @Override
    public void onAdFailedToLoad(LoadAdError loadAdError) {
        AdHelper.progressDialog.dismiss();
        if (dismissListener != null) {
            dismissListener.onFinished();
        }

        AdHelper.interstitialAd = null;
    }

    @Override
    public void onAdLoaded(InterstitialAd ad) {
        AdHelper.interstitialAd = ad;
        // Show callbacks are attached before show(), so none of them are missed.
        ad.setFullScreenContentCallback(new AdCallbackAdapter(this));
        AdHelper.interstitialAd.show(activity);
    }
}
