package com.fenvenor.callapp.callerid.callername.numberlocator.phonetracker.ADCode;

import android.app.Activity;

import java.util.Date;

import v6.k_2;

/**
 * Load result for loadInterstitialWithProgress. On success the ad is shown at once in the given
 * activity.
 */
public final class InterstitialLoadCallback extends g7.b_2 {
    public final AdHelper.OnFinishedListener dismissListener;
    public final Activity activity;

    public InterstitialLoadCallback(AdHelper.OnFinishedListener dismissListener, Activity activity) {
        this.dismissListener = dismissListener;
        this.activity = activity;
    }

    @Override
    public void N(k_2 loadAdError) {
        // On load failure the dialog closes and the listener runs at once, so the caller does not
        // wait.
        AdHelper.progressDialog.dismiss();
        if (dismissListener != null) {
            dismissListener.onFinished();
        }

        AdHelper.interstitialAd = null;
    }

    @Override
    public void P(Object interstitialAd) {
        g7.a_2 ad = (g7.a_2) interstitialAd;
        long currentTime = new Date().getTime();
        AdHelper.interstitialAd = ad;
        // Show callbacks are attached before e(), so none of them are missed.
        ad.c(new AdCallbackAdapter(this));
        AdHelper.interstitialAd.e(activity);
    }
}
