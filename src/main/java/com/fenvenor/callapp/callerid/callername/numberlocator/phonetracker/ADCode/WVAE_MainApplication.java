/*
 * Initializes Mobile Ads once when the process starts, tracks the current activity, and shows an
 * app open ad when the app returns from the background. A process ON_STOP sets showOnResume and
 * appBackgrounded. The next activity resume then loads an ad if needed and tries to show one
 * through AppOpenAdManager. Creating or pausing any activity clears showOnResume first, so only a
 * plain return to an existing activity shows an ad. The static adState and the manager's ad, load
 * time and showing flag are shared with AppOpenLoadCallback and the full-screen callbacks.
 */
package com.fenvenor.callapp.callerid.callername.numberlocator.phonetracker.ADCode;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.os.RemoteException;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;
import com.google.android.gms.ads.internal.AdClientSettings;
import com.google.android.gms.ads.internal.AdExecutors;
import com.google.android.gms.ads.internal.AdFlag;
import com.google.android.gms.ads.internal.AdFlagRegistry;
import com.google.android.gms.ads.internal.AdLog;
import com.google.android.gms.ads.internal.AdapterCreator;
import com.google.android.gms.ads.internal.InitializationCallback;
import com.google.android.gms.ads.internal.InitializationTask;
import com.google.android.gms.ads.internal.MobileAdsInitializer;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.analytics.internal.EventDispatcher;
import com.google.firebase.analytics.internal.LogEventTask;
import com.fenvenor.callapp.callerid.callername.numberlocator.phonetracker.R;

import analytics.EventLog;

import java.util.Date;

import app.callscreen.ThemeApplication;

public class WVAE_MainApplication extends ThemeApplication implements Application.ActivityLifecycleCallbacks, LifecycleObserver {
    //Loading App Open Ad
    public static String adState = "show";
    /**
     * Set on start and on resume, and cleared when any activity is destroyed, even one that is not
     * current, so it can be null while another activity is visible.
     */
    public Activity currentActivity;
    public static AppOpenAdManager appOpenAdManager;
    /**
     * True only between a process ON_STOP and the next activity create or pause.
     */
    public boolean showOnResume = false;
    /**
     * While this is true, dismissing an app open ad skips the completion listener.
     */
    public static boolean appBackgrounded;
    public static FirebaseAnalytics firebaseAnalytics;

    /**
     * Refilled from R.string.admobappopen on each loadAd call that gets past the state check.
     */
    public String adUnitId = "";

    @Override
    public void onCreate() {
        super.onCreate();

        registerActivityLifecycleCallbacks(this);

        // Mobile Ads SDK initialization
        EmptyInitListener initListener = new EmptyInitListener();
        MobileAdsInitializer mobileAds = MobileAdsInitializer.getInstance();
        boolean startInit = false;
        // If initializing is already set, the listener is only queued. If initialized is set,
        // notifyListeners() is called. Otherwise this call sets initializing, queues the listener
        // and alone runs the setup below.
        synchronized (mobileAds.lock) {
            if (mobileAds.initializing) {
                mobileAds.pendingListeners.add(initListener);
            } else if (mobileAds.initialized) {
                mobileAds.notifyListeners();
            } else {
                mobileAds.initializing = true;
                mobileAds.pendingListeners.add(initListener);
                startInit = true;
            }
        }
        if (startInit) {
            synchronized (mobileAds.settingsLock) {
                // A RemoteException here skips setting the callback and the adapter creator, but
                // the flag registry setup and the final initialization step still run.
                try {
                    mobileAds.connectSettings(this);
                    mobileAds.settings.setInitializationCallback(new InitializationCallback(mobileAds));
                    mobileAds.settings.setAdapterCreator(new AdapterCreator());
                } catch (RemoteException e) {
                    // initialization failures are ignored
                }
                AdFlagRegistry.initialize(this);
                // The last step runs on AdExecutors.initExecutor or loadExecutor when the matching
                // AdFlag and the registry's initOnBgThread are both true. Otherwise it runs on the
                // calling thread, which in onCreate is the main thread.
                if ((Boolean) AdFlag.initOnBgThread.get() && (Boolean) AdClientSettings.instance.flags.read(AdFlagRegistry.initOnBgThread)) {
                    AdLog.debug("Initializing on bg thread");
                    AdExecutors.initExecutor.execute(new InitializationTask(mobileAds, this));
                } else if ((Boolean) AdFlag.initOnLoadExecutor.get() && (Boolean) AdClientSettings.instance.flags.read(AdFlagRegistry.initOnBgThread)) {
                    AdExecutors.loadExecutor.execute(new InitializationTask(mobileAds, this));
                } else {
                    AdLog.debug("Initializing on calling thread");
                    mobileAds.finishInitialization(this);
                }
            }
        }

        // The generated lifecycle adapter routes the process ON_START and ON_STOP events to
        // onMoveToForeground and onAppBackgrounded.
        ProcessLifecycleOwner.get().getLifecycle().addObserver(this);
        // The activity callbacks dereference this field, so it has to exist before any activity
        // starts.
        appOpenAdManager = new AppOpenAdManager();
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle bundle) {
        // A newly created activity cancels a pending show, so coming back through a fresh activity
        // shows no ad.
        showOnResume = false;
    }

    @Override
    public void onActivityStarted(Activity activity) {
        currentActivity = activity;
        if (!appOpenAdManager.isShowingAd)
            currentActivity = activity;
    }

    @Override
    public void onActivityResumed(Activity activity) {
        currentActivity = activity;
        if (showOnResume) {
            // loadAd returns at once while a load is pending or an unexpired ad is held, so a
            // usable loaded ad is not replaced.
            appOpenAdManager.loadAd(activity);
            try {
                // When no ad is held, the loadAd call above has just set adState to "loading", so
                // the loadAd inside showAdIfAvailable returns early and nothing is shown this
                // time.
                appOpenAdManager.showAdIfAvailable(currentActivity, new EmptyCompleteListener());
            } catch (Exception ignored) {
            }
        }
    }

    /**
     * Stores the analytics instance statically, sets the current screen, then dispatches a
     * screen_view event that uses the given name as both the screen name and the screen class.
     */
    public static void logScreenView(Activity activity, String activityName) {
        firebaseAnalytics = FirebaseAnalytics.getInstance(activity);

        Bundle bundle = new Bundle();
        bundle.putString(FirebaseAnalytics.Param.SCREEN_NAME, activityName);
        bundle.putString(FirebaseAnalytics.Param.SCREEN_CLASS, activityName);
        firebaseAnalytics.setCurrentScreen(activity, activityName, null);
        EventDispatcher analytics = firebaseAnalytics.dispatcher;
        analytics.dispatch(new LogEventTask(analytics, null, FirebaseAnalytics.Event.SCREEN_VIEW, bundle, false));
    }

    @Override
    public void onActivityPaused(Activity activity) {
        // Pausing happens before the process ON_STOP, so leaving the app still ends with
        // showOnResume true.
        showOnResume = false;
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        currentActivity = null;
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void onMoveToForeground() {
        appBackgrounded = false;
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    public void onAppBackgrounded() {
        // Arms the next onActivityResumed to load or show an app open ad.
        showOnResume = true;
        appBackgrounded = true;
    }


    /**
     * Holds the single app open ad, the time it loaded and whether it is on screen.
     */
    public final class AppOpenAdManager {
        public final WVAE_MainApplication mainApplication = WVAE_MainApplication.this;
        public AppOpenAd appOpenAd = null;
        public boolean isShowingAd = false;
        public long loadTime = 0;

        public void loadAd(Context context) {
            // adState moves through "show", "loading", "loaded" and "fail". "loading" and a "loaded"
            // ad that has not expired return here, so no second request starts while one is
            // pending or a usable ad is held.
            if (adState.equals("loading") || (adState.equals("loaded") && isAdAvailable())) {
                return;
            }
            // If the id is empty, the method returns before adState changes, so a later call tries
            // again.
            adUnitId = context.getString(R.string.admobappopen);
            if (adUnitId == null || adUnitId.isEmpty()) {
                return;
            }

            adState = "loading";

            AdRequest request = new AdRequest(new AdRequest.Builder());
            EventLog.log(context, "o", "r");

            AppOpenAd.load(context, adUnitId, request, new AppOpenAd.AppOpenAdLoadCallback() {
                @Override
                public void onAdFailedToLoad(LoadAdError loadAdError) {
                    appOpenAd = null;
                    // Setting "fail" lets the next loadAd call start a fresh request.
                    adState = "fail";
                    EventLog.log(context, "o", "f_" + loadAdError.getCode());
                }

                @Override
                public void onAdLoaded(AppOpenAd ad) {
                    appOpenAd = ad;
                    loadTime = new Date().getTime();
                    adState = "loaded";
                    EventLog.log(context, "o", "l");
                }
            });
        }

        /**
         * Returns at once if an ad is up. When no unexpired ad is held, it starts a load and
         * returns without calling the listener.
         */
        public void showAdIfAvailable(final Activity activity, final OnCompleteListener listener) {
            if (isShowingAd) {
                return;
            }

            if (!isAdAvailable()) {
                loadAd(activity);
                return;
            }

            appOpenAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                @Override
                public void onAdDismissedFullScreenContent() {
                    isShowingAd = false;
                    appOpenAd = null;

                    // If the ad is dismissed while the process is backgrounded, the listener is
                    // not called.
                    if (!appBackgrounded)
                        listener.onComplete();
                }

                @Override
                public void onAdFailedToShowFullScreenContent(AdError adError) {
                    isShowingAd = false;
                    appOpenAd = null;

                    // Unlike a dismissal, a failed show calls the listener whatever
                    // appBackgrounded is.
                    listener.onComplete();

                    adState = "fail";
                    EventLog.log(activity, "o", "f_" + adError.getCode());

                }

                @Override
                public void onAdShowedFullScreenContent() {
                    // Resetting adState to "show" means loadAd's guard no longer returns early
                    // because of the state alone.
                    adState = "show";
                    EventLog.log(activity, "o", "s");
                }
            });

            // Set before show(), so a second call while the ad is up returns early.
            isShowingAd = true;
            appOpenAd.show(activity);
        }

        /**
         * A null ad and an expired ad both count as unavailable. An expired ad is not cleared, so
         * loadAd replaces it on its next call.
         */
        public boolean isAdAvailable() {
            // a loaded ad is usable for 4 hours
            return appOpenAd != null && (new Date()).getTime() - this.loadTime < 14400000L;
        }
    }

    public interface OnCompleteListener {
        void onComplete();
    }
}
