/*
 * Handles the result of an app open ad load for the launch flow. On success it stores the ad and
 * its load time in the given AppOpenAdManager, where isAdAvailable's expiry reads them, and sets
 * adState to "loaded". On failure it sets adState to "fail". Both paths log an event and pass 1 or
 * 0 to the launch listener when one is present.
 */
package com.fenvenor.callapp.callerid.callername.numberlocator.phonetracker.ADCode;

import android.content.Context;

import com.fenvenor.callapp.callerid.callername.numberlocator.phonetracker.X_LaunchActivity.LaunchResultListener;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;

import analytics.EventLog;

import java.util.Date;

public final class AppOpenLoadCallback extends AppOpenAd.AppOpenAdLoadCallback {
    public final WVAE_MainApplication.AppOpenAdManager manager;
    public final Context context;
    /**
     * Declared with the marker type but filled from a LaunchResultListener, and cast back to that
     * type before each call.
     */
    public final AdHelper.AdLoadListener listener;
    public AppOpenLoadCallback(WVAE_MainApplication.AppOpenAdManager manager, Context context, LaunchResultListener listener) {
        this.manager = manager;
        this.context = context;
        this.listener = listener;
    }

    @Override
    public void onAdFailedToLoad(LoadAdError loadAdError) {

        WVAE_MainApplication.adState = "fail";
        // The event carries the SDK error code; for example, code 3 is logged as "f_3".
        EventLog.log(context, "o", "f_" + loadAdError.getCode());

        if (listener != null) {
            ((LaunchResultListener) listener).onLoadResult(0);
        }
    }

    @Override
    public void onAdLoaded(AppOpenAd appOpenAd) {
        manager.appOpenAd = appOpenAd;
        manager.loadTime = (new Date()).getTime();
        EventLog.log(context, "o", "l");

        WVAE_MainApplication.adState = "loaded";

        if (listener != null) {
            ((LaunchResultListener) listener).onLoadResult(1);
        }
    }
}
