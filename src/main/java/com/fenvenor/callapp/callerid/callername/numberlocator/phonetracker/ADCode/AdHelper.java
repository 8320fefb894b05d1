/*
 * Shows a non-cancelable progress dialog while an interstitial loads, then shows the ad as soon as
 * it arrives. It also loads an adaptive, collapsible banner into a given container. The dialog and
 * the interstitial are static fields shared with InterstitialLoadCallback and AdCallbackAdapter,
 * which dismiss the dialog and clear the ad. Those callbacks run the caller's OnFinishedListener
 * after a load failure, a show failure or a dismissal. The banner path sizes the ad from the
 * window width and the screen height before the request, and puts the view into the container only
 * once it loads.
 */
package com.fenvenor.callapp.callerid.callername.numberlocator.phonetracker.ADCode;

import android.app.Activity;
import android.app.Dialog;
import android.content.res.Resources;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowMetrics;

import com.fenvenor.callapp.callerid.callername.numberlocator.phonetracker.R;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.nativead.NativeAd;

public final class AdHelper {
    public static AdHelper instance;
    public static InterstitialAd interstitialAd = null;

    public static long dismissDelay = 7;
    public AdView bannerAdView = null;


    /**
     * Creates the single instance on the first call and returns that same object afterwards.
     */
    public static AdHelper getInstance() {
        if (instance == null) {
            instance = new AdHelper();
        }
        return instance;
    }


    public NativeAd nativeAd = null;

    /**
     * Replaced on each loadInterstitialWithProgress call, so the callbacks always dismiss
     * whichever dialog was built last.
     */
    public static Dialog progressDialog;

    public static void loadInterstitialWithProgress(Activity activity, OnFinishedListener listener, String adUnitId) {
        AdRequest adRequest = new AdRequest(new AdRequest.Builder());
        progressDialog = new Dialog(activity);
        LayoutInflater inflater = LayoutInflater.from(activity);
        View view = inflater.inflate(R.layout.ads_progress_dialog, null);
        progressDialog.setContentView(view);
        // The user cannot close it, so only the ad callbacks take it down.
        progressDialog.setCancelable(false);
        progressDialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        progressDialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        progressDialog.show();

        InterstitialAd.load(activity, adUnitId, adRequest, new InterstitialLoadCallback(listener, activity));

    }

    public void loadBanner(Activity activity, ViewGroup adContainer, String adUnitId) {
        bannerAdView = new AdView(activity);
        // Final copy for the listener, because bannerAdView is set back to null as soon as the ad
        // loads.
        final AdView bannerView = bannerAdView;
        bannerAdView.setAdUnitId(adUnitId);

        // A width of 0 means unknown, and each fallback below runs only while the width is still
        // 0.
        float adWidthPixels = 0f;

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            WindowMetrics metrics = activity.getWindowManager().getCurrentWindowMetrics();
            if (metrics != null) {
                Rect bounds = metrics.getBounds();
                adWidthPixels = bounds != null ? bounds.width() : adWidthPixels;
            }
        }

        // A container that has not been laid out yet reports width 0, so the display width is used
        // instead.
        if (adWidthPixels == 0f) {
            adWidthPixels = adContainer.getWidth();
        }

        if (adWidthPixels == 0f) {
            adWidthPixels = activity.getResources().getDisplayMetrics().widthPixels;
        }

        // Converts pixels to dp: for example, 1080 px at density 2.75 gives 392.7, which the cast
        // truncates to 392.
        int adWidth = (int) (adWidthPixels / activity.getResources().getDisplayMetrics().density);

        // anchored adaptive banner size from the screen height
        Resources resources = (activity.getApplicationContext() != null ? activity.getApplicationContext() : activity)
                .getResources();
        DisplayMetrics displayMetrics;
        int screenHeightDp;
        // -1 marks missing resources and selects the fixed size AdSize.INVALID.
        if (resources != null && (displayMetrics = resources.getDisplayMetrics()) != null
                && resources.getConfiguration() != null) {
            // For example, 2340 px / 2.75 = 850.9, which rounds to 851 dp.
            screenHeightDp = Math.round(displayMetrics.heightPixels / displayMetrics.density);
        } else {
            screenHeightDp = -1;
        }

        AdSize adSize;
        if (screenHeightDp == -1) {
            adSize = AdSize.INVALID;
        } else {
            // The height cap is 15% of the screen height, but never more than 90 dp: 851 dp gives
            // min(90, 128) = 90.
            int maxHeight = Math.min(90, Math.round(screenHeightDp * 0.15f));
            int adHeight;

            // The bands scale to the 728x90, 468x60 or 320x50 shapes, with fixed heights of 81 and
            // 68 in between. A width of 392 dp falls into the last band: round(392 / 320 * 50) =
            // 61.
            if (adWidth > 655) {
                adHeight = Math.round(adWidth / 728.0f * 90.0f);
            } else if (adWidth > 632) {
                adHeight = 81;
            } else if (adWidth > 526) {
                adHeight = Math.round(adWidth / 468.0f * 60.0f);
            } else if (adWidth > 432) {
                adHeight = 68;
            } else {
                adHeight = Math.round(adWidth / 320.0f * 50.0f);
            }
            // Clamps the height to the range 50 to maxHeight, so 61 stays 61 and the size becomes
            // 392x61. If maxHeight is below 50, the result is 50.
            adHeight = Math.max(Math.min(adHeight, maxHeight), 50);
            adSize = new AdSize(adWidth, adHeight);
        }
        // The anchored-adaptive flag is set on every size, the fallback included.
        adSize.anchoredAdaptive = true;

        bannerAdView.setAdSize(adSize);


        Bundle extras = new Bundle();
        // Network extras that ask for a collapsible banner anchored at the bottom.
        extras.putString("collapsible", "bottom");
        AdRequest adRequest = new AdRequest(new AdRequest.Builder().addNetworkExtrasBundle(extras));
        bannerAdView.loadAd(adRequest);

        bannerAdView.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {

            }

            @Override
            public void onAdFailedToLoad(LoadAdError ignored) {

            }

            @Override
            public void onAdImpression() {

            }

            @Override
            public void onAdClicked() {

            }

            // Only onAdLoaded() touches the container: it swaps in this load's banner and drops the
            // field, so a refresh's second onAdLoaded() swaps in the same view again. The other
            // callbacks do nothing, so on failure the container keeps its old content.
            @Override
            public void onAdLoaded() {
                adContainer.removeAllViews();
                adContainer.addView(bannerView);
                bannerAdView = null;
            }

            @Override
            public void onAdOpened() {

            }

        });
    }

    /**
     * Runs when an interstitial flow ends: after a load failure, a show failure or a dismissal.
     */
    public interface OnFinishedListener {
        void onFinished();
    }


    /**
     * Marker type with no methods; AppOpenLoadCallback stores its listener under this type.
     */
    public interface AdLoadListener {
    }

}
