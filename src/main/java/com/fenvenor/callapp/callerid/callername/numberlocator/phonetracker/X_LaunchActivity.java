/*
 * Splash screen that runs startup work and then moves on to either the language picker or the main
 * screen. onCreate sets up push messaging, applies the stored language with applyLocale, starts
 * theme loads and initializes the Facebook SDK. It then checks the app-open ad state shared
 * through WVAE_MainApplication. A loaded ad is shown, and the move on happens when it is
 * dismissed. Otherwise a LaunchCountdown starts and, if no load is already under way, an ad load
 * begins whose result reaches the splash through LaunchResultListener. The dismiss callback, the
 * backgrounded case and the load listener all end in openNextScreen, which finishes this activity.
 */
package com.fenvenor.callapp.callerid.callername.numberlocator.phonetracker;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;

import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.facebook.FacebookSdk;
import com.facebook.appevents.AppEventsLogger;
import com.facebook.appevents.AppEventsLoggerImpl;
import com.facebook.internal.instrument.crashshield.CrashShieldHandler;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.appopen.AppOpenAd;
import com.onesignal.OneSignal;
import com.fenvenor.callapp.callerid.callername.numberlocator.phonetracker.ADCode.AdHelper;
import com.fenvenor.callapp.callerid.callername.numberlocator.phonetracker.ADCode.AppOpenLoadCallback;
import com.fenvenor.callapp.callerid.callername.numberlocator.phonetracker.ADCode.WVAE_MainApplication;
import com.fenvenor.callapp.callerid.callername.numberlocator.phonetracker.CallerID.CTRUE_activity.W_MainActivity;

import analytics.EventLog;

import java.util.Locale;

import app.misc.LanguagePrefs;
import app.misc.LaunchCountdown;

import app.theme.NoOpErrorListener;
import app.theme.OtherThemeListener;
import app.theme.ThemeCategoryRequest;
import app.theme.ThemeRepository;

import util.TextHelper;

public class X_LaunchActivity extends AppCompatActivity {

    /**
     * The splash's answer to an app-open ad load: 1 when an ad loaded, 0 when none did.
     */
    public interface LaunchResultListener extends AdHelper.AdLoadListener {
        void onLoadResult(int result);
    }

    /**
     * Builds a Locale from the bare code, sets it as the JVM default and pushes it into the given
     * Resources; for hi, Locale("hi") is applied. From Android N the configuration returned by
     * getConfiguration is changed in place, while older versions set the locale field on a copy.
     * It is called at launch here and by the language picker's Next button.
     */
    public static void applyLocale(Resources resources, String languageCode) {
        Locale locale = new Locale(languageCode);
        Locale.setDefault(locale);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            android.content.res.Configuration configuration = resources.getConfiguration();
            configuration.setLocale(locale);
            resources.updateConfiguration(configuration, resources.getDisplayMetrics());
        } else {
            android.content.res.Configuration configuration = new android.content.res.Configuration(resources.getConfiguration());
            configuration.locale = locale;
            resources.updateConfiguration(configuration, resources.getDisplayMetrics());
        }
    }

    /**
     * Created only on the path where no ad was loaded yet; it stays null when a loaded ad is shown
     * at launch.
     */
    public LaunchCountdown timer;

    /**
     * Chooses the next screen from myKey in the sharedPrefs file. language_shown goes to
     * W_MainActivity. A missing key reads as ___ and opens Language_Activity with flag_out set to
     * yes, which makes that screen record language_shown. The splash is finished so back cannot
     * return to it.
     */
    public static void openNextScreen(X_LaunchActivity launchActivity) {
        Intent intent;
        String myKey = (launchActivity.getSharedPreferences("sharedPrefs", Context.MODE_PRIVATE).getString("myKey", "___"));
        if (myKey.equals("language_shown")) {
            intent = new Intent(launchActivity, W_MainActivity.class);
        } else {
            intent = new Intent(launchActivity, Language_Activity.class);
            intent.putExtra("flag_out", "yes");
        }
        launchActivity.startActivity(intent);
        launchActivity.finish();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_launch);

        OneSignal.initWithContext(this);
        OneSignal.setAppId("YOUR_ONESIGNAL_APP_ID");

        // Applies the stored language to this activity's resources on every launch, before any
        // theme or ad work.
        String lang = LanguagePrefs.getLanguage(getApplicationContext());
        applyLocale(getResources(), lang);

        WVAE_MainApplication.logScreenView(this, "X_LaunchActivity");

        // An exception from any step in this block is caught and dropped. The steps after the
        // failing one are skipped, while Facebook setup and ad handling still run.
        try {
            ThemeRepository.loadIconSets(this);
            ThemeRepository.otherThemes.clear();
            RequestQueue requestQueue = Volley.newRequestQueue(this);
            ThemeCategoryRequest stringRequest = new ThemeCategoryRequest(TextHelper.decode("36EB0AD38791382742737EEB024A0445A65F997E8F8C0DA9B87D1AA00A2FCB883FD57618C6703A565EC9665DE88B49E0"), new OtherThemeListener(), new NoOpErrorListener());
            // Volley is told not to cache this response, so each launch fetches fresh data.
            stringRequest.setShouldCache(false);
            requestQueue.add(stringRequest);
            ThemeRepository.loadCategoryThemes(this);
            ThemeRepository.loadAltIconSets(this);
        } catch (Exception ignored) {
        }

        FacebookSdk.applicationId = getResources().getString(R.string.facebook_app_id);
        Context applicationContext = getApplicationContext();
        synchronized (FacebookSdk.class) {
            FacebookSdk.sdkInitialize(applicationContext);
        }

        AppEventsLogger.Companion.getClass();

        AppEventsLoggerImpl.Companion.getClass();
        CrashShieldHandler.isObjectCrashing(AppEventsLoggerImpl.class);

        // The states read and written here are "loaded", "loading", "show" and "fail". A loaded ad
        // is shown only while the app is in the foreground, and navigation happens from its
        // dismiss callback; in background the launch moves on without it.
        if (WVAE_MainApplication.adState.equals("loaded")) {
            if (!WVAE_MainApplication.appBackgrounded) {
                WVAE_MainApplication.appOpenAdManager.showAdIfAvailable(this, () -> openNextScreen(X_LaunchActivity.this));
            } else {
                openNextScreen(this);
            }
        } else {
            // Fallback timer in case the app open ad never reports back
            timer = new LaunchCountdown(this, AdHelper.dismissDelay * 1000L);
            timer.start();

            WVAE_MainApplication.AppOpenAdManager appOpenAdManager = WVAE_MainApplication.appOpenAdManager;

            // Cancels the fallback timer first so it cannot also navigate, and does nothing once
            // the timer has already moved on. A result of 0 waits 4000 ms and then moves on
            // without an ad; any other result tries to show the ad.
            LaunchResultListener listener = result -> {
                timer.cancel();
                if (isFinishing()) {
                    return;
                }
                if (result == 0) {
                    new Handler(getMainLooper()).postDelayed(() -> openNextScreen(X_LaunchActivity.this), 4000);
                } else {
                    WVAE_MainApplication.appOpenAdManager.showAdIfAvailable(X_LaunchActivity.this, () -> openNextScreen(X_LaunchActivity.this));
                }
            };

            appOpenAdManager.getClass();

            // Start loading an app open ad unless one is already loading or loaded
            if ((WVAE_MainApplication.adState.equals("show") || WVAE_MainApplication.adState.equals("fail"))) {
                String adUnitId = getString(R.string.admobappopen);
                WVAE_MainApplication application = appOpenAdManager.mainApplication;
                // The ad unit id is stored on the application first, and the load call below reads
                // it back from there.
                application.adUnitId = adUnitId;
                // Marking the state as loading before the load starts means a launch in the
                // meantime sees loading and starts no second load. That launch never hands its
                // listener to any callback, so only its countdown can move it on.
                WVAE_MainApplication.adState = "loading";
                EventLog.log(this, "o", "r");
                AdRequest request = new AdRequest(new AdRequest.Builder());
                // This callback is the only place the listener is passed, so it is how the load
                // result gets back to this splash.
                AppOpenLoadCallback loadCallback = new AppOpenLoadCallback(appOpenAdManager, this, listener);
                AppOpenAd.load(this, application.adUnitId, request, loadCallback);
            }
        }

    }

    @Override
    public final void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    /**
     * Back does nothing on the splash; leaving is left to the ad and countdown paths.
     */
    @Override
    public final void onBackPressed() {
    }
}
