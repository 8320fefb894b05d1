/*
 * Drives the launch flow that starts at X_LaunchActivity. splashGoesTo runs the splash for five
 * seconds of main-looper time and returns the intent it started, which the tests then build into
 * the next screen. On the first run the splash leads to Language_Activity flagged with flag_out.
 * Picking a language there switches the locale and opens W_MainActivity, and a later launch goes
 * straight to the hub. The second test writes WVAE_MainApplication's static ad fields directly to
 * check how a stale app-open ad and the background flag affect the return to foreground and the
 * splash.
 */
package com.fenvenor.callapp.callerid.callername.numberlocator.phonetracker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.lifecycle.ProcessLifecycleOwnerInitializer;

import com.fenvenor.callapp.callerid.callername.numberlocator.phonetracker.ADCode.WVAE_MainApplication;
import com.fenvenor.callapp.callerid.callername.numberlocator.phonetracker.CallerID.CTRUE_activity.W_MainActivity;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.appopen.AppOpenAd;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    private static Intent splashGoesTo() {
        X_LaunchActivity splash = Robolectric.buildActivity(X_LaunchActivity.class).setup().get();
        // Five seconds of looper time lets the splash's delayed work run. The splash must also
        // have finished itself, not only started the next screen.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertTrue(splash.isFinishing());
        return shadowOf(splash).getNextStartedActivity();
    }

    @Test
    public void splashOpensThePickerOnTheFirstRunAndThenTheHomeHubInTheChosenLanguage() {
        Intent first = splashGoesTo();
        assertEquals(Language_Activity.class.getName(), first.getComponent().getClassName());
        // flag_out is "yes" only on this first launch; the later launch carries no such extra.
        assertEquals("yes", first.getStringExtra("flag_out"));

        Language_Activity picker = Robolectric.buildActivity(Language_Activity.class, first).setup().get();
        assertEquals("Select Language", picker.titleView.getText().toString());
        picker.findViewById(R.id.lan2).performClick();
        // While opened with flag_out, back leaves the picker open.
        picker.onBackPressed();
        assertTrue(!picker.isFinishing());
        picker.findViewById(R.id.tv_next).performClick();
        // The lan2 entry maps to Hindi, and tv_next applies it to the activity's configuration
        // before starting the hub.
        assertEquals("hi", picker.getResources().getConfiguration().getLocales().get(0).getLanguage());
        Intent home = shadowOf(picker).getNextStartedActivity();
        assertEquals(W_MainActivity.class.getName(), home.getComponent().getClassName());
        W_MainActivity hub = Robolectric.buildActivity(W_MainActivity.class, home).setup().get();
        // The hub's title shows the Hindi string, so the chosen locale carries into the next
        // activity.
        assertEquals("कॉलर आईडी और कॉल स्क्रीन", ((TextView) hub.findViewById(R.id.title_head)).getText().toString());

        // The choice persists, so a second splash run goes straight to the hub without flag_out.
        Intent second = splashGoesTo();
        assertEquals(W_MainActivity.class.getName(), second.getComponent().getClassName());
        assertNull(second.getStringExtra("flag_out"));
    }

    @Test
    public void aHeldAppOpenAdNeitherStrandsTheSplashInBackgroundNorOutlivesItsFourHours() {
        // Back from background with an ad loaded five hours ago: a fresh one is requested (no fill here).
        Robolectric.setupContentProvider(ProcessLifecycleOwnerInitializer.class);
        ActivityController<Language_Activity> screen = Robolectric.buildActivity(Language_Activity.class).setup();
        // The anonymous AppOpenAd does nothing when shown, so holding it only affects the ad
        // state.
        WVAE_MainApplication.appOpenAdManager.appOpenAd = new AppOpenAd() {
            @Override public void setFullScreenContentCallback(FullScreenContentCallback callback) { }
            @Override public void show(android.app.Activity activity) { }
        };
        // A load time five hours back is past the four-hour limit, so the held ad counts as
        // expired when the app returns.
        WVAE_MainApplication.appOpenAdManager.loadTime = System.currentTimeMillis() - Duration.ofHours(5).toMillis();
        WVAE_MainApplication.adState = "loaded";
        screen.pause().stop();
        // One second of idle time lets the process lifecycle's delayed stop dispatch run and mark
        // the app as backgrounded.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        screen.start().resume();
        shadowOf(Looper.getMainLooper()).idle();
        // The expired ad is dropped and a new load is requested. With no fill, that load sets
        // adState to fail.
        assertEquals("fail", WVAE_MainApplication.adState);

        // The launcher opened again while the app is still flagged as in background, an ad held.
        WVAE_MainApplication.adState = "loaded";
        // Even with an ad loaded and the background flag still set, the splash moves on to the
        // picker instead of stalling.
        WVAE_MainApplication.appBackgrounded = true;
        assertEquals(Language_Activity.class.getName(), splashGoesTo().getComponent().getClassName());
        WVAE_MainApplication.adState = "show";
    }
}
