/*
 * Tests W_MainActivity, the home hub. It covers the tiles to the caller-ID hub, settings and the
 * language picker; the caller-screen path through PermissionActivity and the default-dialer
 * request; the promoted-app block fed from FirestoreClient's static store; and the rating and exit
 * sheets shown on back. freshState resets the static rating flag and the store before each test,
 * so data from one test does not leak into another. hub() and started() idle the main looper, so
 * posted work such as fetch answers and click handlers has run before any check.
 */
package com.fenvenor.callapp.callerid.callername.numberlocator.phonetracker.CallerID.CTRUE_activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.telecom.TelecomManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fenvenor.callapp.callerid.callername.numberlocator.phonetracker.CallerScreenNew.ui.activity.main.CL_MainActivity;
import com.fenvenor.callapp.callerid.callername.numberlocator.phonetracker.Language_Activity;
import com.fenvenor.callapp.callerid.callername.numberlocator.phonetracker.PermissionActivity;
import com.fenvenor.callapp.callerid.callername.numberlocator.phonetracker.R;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.firebase.firestore.core.FirestoreClient;

import java.util.Map;

import app.misc.RatingSheet;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class HomeHubTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void freshState() {
        // Both fields are static, so without this reset they would carry over between tests.
        RatingSheet.ratingSubmitted = false;
        FirestoreClient.store.clear();
    }

    private static W_MainActivity hub() {
        W_MainActivity hub = Robolectric.buildActivity(W_MainActivity.class).setup().get();
        // Idling lets the hub's posted start-up work, such as the promo fetch answer, finish.
        shadowOf(Looper.getMainLooper()).idle();
        return hub;
    }

    private static String started(Activity activity) {
        shadowOf(Looper.getMainLooper()).idle();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        return intent == null ? null : intent.getComponent().getClassName();
    }

    @Test
    public void callerIdAndSettingsTilesOpenTheirScreens() {
        W_MainActivity hub = hub();
        hub.findViewById(R.id.callerid).performClick();
        assertEquals(CTRUE_MainActivity.class.getName(), started(hub));
        hub.findViewById(R.id.setting_btn).performClick();
        Intent settings = shadowOf(hub).getNextStartedActivity();
        assertEquals(CTURE_SettingActivity.class.getName(), settings.getComponent().getClassName());
        CTURE_SettingActivity screen = Robolectric.buildActivity(CTURE_SettingActivity.class, settings).setup().get();
        screen.findViewById(R.id.language_setting).performClick();
        Intent language = shadowOf(screen).getNextStartedActivity();
        assertEquals(Language_Activity.class.getName(), language.getComponent().getClassName());
        // Opened from settings, the picker gets no flag_out, so back closes it.
        assertNull(language.getStringExtra("flag_out"));
        Language_Activity picker = Robolectric.buildActivity(Language_Activity.class, language).setup().get();
        picker.onBackPressed();
        assertTrue(picker.isFinishing());
    }

    @Test
    public void callerScreenTileOpensTheDialerScreenThenTheThemesOrTheThemesAtOnce() {
        shadowOf(app).grantPermissions("android.permission.READ_MEDIA_IMAGES", Manifest.permission.READ_CONTACTS,
                Manifest.permission.READ_PHONE_STATE);
        W_MainActivity hub = hub();
        hub.findViewById(R.id.callerscreen).performClick();
        // The app is not yet the default dialer, so the tile goes to PermissionActivity first.
        assertEquals(PermissionActivity.class.getName(), started(hub));

        PermissionActivity dialer = Robolectric.buildActivity(PermissionActivity.class).setup().get();
        dialer.findViewById(R.id.setasdefault).performClick();
        // A cancelled default-dialer request leaves PermissionActivity open for another try.
        shadowOf(dialer).receiveResult(shadowOf(dialer).getNextStartedActivityForResult().intent, Activity.RESULT_CANCELED, null);
        assertFalse(dialer.isFinishing());
        dialer.findViewById(R.id.setasdefault).performClick();
        ShadowActivity.IntentForResult request = shadowOf(dialer).getNextStartedActivityForResult();
        // The second request comes back under code 320 with RESULT_OK, which starts
        // CL_MainActivity and finishes PermissionActivity.
        assertEquals(320, request.requestCode);
        shadowOf(dialer).receiveResult(request.intent, Activity.RESULT_OK, null);
        assertEquals(CL_MainActivity.class.getName(), started(dialer));
        assertTrue(dialer.isFinishing());

        // Once this package is the default dialer, the tile skips PermissionActivity and opens
        // CL_MainActivity directly.
        shadowOf(app.getSystemService(TelecomManager.class)).setDefaultDialerPackage(app.getPackageName());
        hub.findViewById(R.id.callerscreen).performClick();
        assertEquals(CL_MainActivity.class.getName(), started(hub));
    }

    @Test
    public void morePromoShowsTheStoredAppAndHidesWithoutOne() {
        // With the store empty, the promo block stays GONE.
        assertEquals(View.GONE, hub().moreLayout.getVisibility());

        // The key is collection and document; the Url field becomes the id in the market link
        // opened on click.
        FirestoreClient.store.put("apps/MoreApp", Map.of("Url", "com.example.more", "icon", "file:///more.png"));
        // The later idle delivers the fetch answer to a destroyed activity, and the test must
        // still pass.
        Robolectric.buildActivity(W_MainActivity.class).create().destroy(); // left before the fetch answers
        shadowOf(Looper.getMainLooper()).idle();
        W_MainActivity hub = hub();
        assertEquals(View.VISIBLE, hub.moreLayout.getVisibility());
        hub.moreIconView.performClick();
        Intent market = shadowOf(hub).getNextStartedActivity();
        assertEquals("market://details?id=com.example.more", market.getDataString());
    }

    private static RatingSheet ratingSheetOnBack(W_MainActivity hub) {
        // Back on a hub with no rating given shows RatingSheet under tag Z_RateFragment. Idling
        // lets that fragment transaction commit.
        hub.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        return (RatingSheet) hub.getSupportFragmentManager().findFragmentByTag("Z_RateFragment");
    }

    /**
     * Depth-first search for a TextView showing exactly this text. The star hint is shown inside
     * the sheet's dialog, not as a toast.
     */
    private static boolean shows(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (shows(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    @Test
    public void ratingSheetAsksForAStarThanksForThreeThenBackOffersTheExitSheet() {
        W_MainActivity hub = hub();
        RatingSheet sheet = ratingSheetOnBack(hub);
        View view = sheet.getView();
        // Rating with no star selected keeps the sheet added and shows the hint.
        view.findViewById(R.id.btn_rate_yes).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shows(sheet.getDialog().getWindow().getDecorView(), "Please select at least one star to rate."));
        assertTrue(sheet.isAdded());

        // Three stars followed by rate yes give the thank-you toast and remove the sheet.
        view.findViewById(R.id.img_start_3).performClick();
        view.findViewById(R.id.btn_rate_yes).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Thank you for your rating", ShadowToast.getTextOfLatestToast());
        assertFalse(sheet.isAdded());

        // Once rated, back shows the exit sheet, and its no button only closes it without
        // finishing the hub.
        hub.onBackPressed();
        BottomSheetDialog exit = (BottomSheetDialog) ShadowDialog.getLatestDialog();
        assertTrue(exit.isShowing());
        exit.findViewById(R.id.no).performClick();
        assertFalse(exit.isShowing());
        assertFalse(hub.isFinishing());
        hub.onBackPressed();
        ((BottomSheetDialog) ShadowDialog.getLatestDialog()).findViewById(R.id.btn_exit).performClick();
        assertTrue(hub.isFinishing());
    }

    @Test
    public void fiveStarsStoreExitAskForTheReviewAndNextBackOffersTheExitSheet() {
        W_MainActivity hub = hub();
        RatingSheet sheet = ratingSheetOnBack(hub);
        sheet.getView().findViewById(R.id.img_start_5).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(sheet.isAdded());
        // A five-star tap on its own removes the sheet and stores exit=true in MyPrefFileExit.
        assertTrue(hub.getSharedPreferences("MyPrefFileExit", 0).getBoolean("exit", false));

        // After five stars, a new hub's first back shows the exit sheet and no RatingSheet.
        W_MainActivity again = hub();
        again.onBackPressed();
        assertNotNull(ShadowDialog.getLatestDialog().findViewById(R.id.btn_exit));
        assertNull(again.getSupportFragmentManager().findFragmentByTag("Z_RateFragment"));
    }
}
