/*
 * Exercises CTRUE_MainActivity, the caller-ID hub, through its tiles, using Robolectric shadows
 * for permissions, app ops, location and connectivity. hub() builds the activity and drops the
 * intents recorded during setup, so started() returns only what a later click launched, or null.
 * Each test sets grants, GPS state or app-op modes, clicks a tile and then follows the result to a
 * started intent, the latest dialog or the latest toast. The app-op mode is also changed after the
 * hub exists, which shows that the mobile-tools tile checks it at click time.
 */
package com.fenvenor.callapp.callerid.callername.numberlocator.phonetracker.CallerID.CTRUE_activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.app.AppOpsManager;
import android.app.Application;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.os.Process;
import android.provider.Settings;
import android.widget.TextView;

import com.fenvenor.callapp.callerid.callername.numberlocator.phonetracker.R;
import com.karumi.dexter.DexterActivity;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class CallerIdHubTest {

    /**
     * This is the Robolectric application. Its shadow grants permissions, and its system services
     * are the ones each test configures.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    private CTRUE_MainActivity hub() {
        CTRUE_MainActivity hub = Robolectric.buildActivity(CTRUE_MainActivity.class).setup().get();
        // Dropping anything started during setup keeps started() limited to the result of later
        // clicks.
        shadowOf(hub).clearNextStartedActivities();
        return hub;
    }

    private static String started(CTRUE_MainActivity hub) {
        Intent intent = shadowOf(hub).getNextStartedActivity();
        // Returns null when the click started nothing, so callers can assert that no screen
        // opened.
        return intent == null ? null : intent.getComponent().getClassName();
    }

    @Test
    public void eachTileOpensItsScreenOnceItsPermissionsAreGranted() {
        // Granting images and both location permissions and enabling GPS lets every tile pass its
        // checks and open its screen at once.
        shadowOf(app).grantPermissions("android.permission.READ_MEDIA_IMAGES",
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        shadowOf(app.getSystemService(LocationManager.class)).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        CTRUE_MainActivity hub = hub();
        assertEquals(hub.getString(R.string.title_caller), hub.titleView.getText().toString());
        // tiles and screens are parallel arrays: a click on tiles[i] must start screens[i].
        int[] tiles = {R.id.pincode, R.id.ussdcode, R.id.numberlocator, R.id.stdisd, R.id.traffic,
                R.id.compass, R.id.wonderplace, R.id.weather, R.id.gpslocation};
        Class<?>[] screens = {CTRUE_PinCodeActivity.class, CTRUE_ActivityUssdCodesFirst.class,
                CTRUE_Caller_SearchByUser.class, CTRUE_MainActivity_stdisd.class, CTRUE_TrafficFinder.class,
                CTRUE_StandardModeActivity.class, CTRUE_ActivityWonderPlaces.class,
                CTRUE_ScreenCurrentWeather.class, CTRUE_Live_Location.class};
        for (int i = 0; i < tiles.length; i++) {
            hub.findViewById(tiles[i]).performClick();
            assertEquals(screens[i].getName(), started(hub));
        }
    }

    @Test
    public void mobileToolsAsksForTheWriteSettingsGrantFirst() {
        // MODE_ERRORED for WRITE_SETTINGS makes the write-settings check fail, so the tile shows
        // the explanation dialog instead of opening the tools.
        shadowOf(app.getSystemService(AppOpsManager.class)).setMode(AppOpsManager.OPSTR_WRITE_SETTINGS,
                Process.myUid(), app.getPackageName(), AppOpsManager.MODE_ERRORED);
        CTRUE_MainActivity hub = hub();
        hub.findViewById(R.id.mobiletool).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(hub.getString(R.string.write_setting_info),
                ((TextView) dialog.findViewById(R.id.sort_sen)).getText().toString());
        // write_ok closes the dialog and opens the system write-settings page for this package.
        // The null check after consuming that intent shows no app screen was started with it.
        dialog.findViewById(R.id.write_ok).performClick();
        assertFalse(dialog.isShowing());
        Intent settings = shadowOf(hub).getNextStartedActivity();
        assertEquals(Settings.ACTION_MANAGE_WRITE_SETTINGS, settings.getAction());
        assertEquals("package:" + app.getPackageName(), settings.getDataString());
        assertNull(started(hub));

        // With the op allowed, the same tile goes straight to CTRUE_MobileTools.
        shadowOf(app.getSystemService(AppOpsManager.class)).setMode(AppOpsManager.OPSTR_WRITE_SETTINGS,
                Process.myUid(), app.getPackageName(), AppOpsManager.MODE_ALLOWED);
        hub.findViewById(R.id.mobiletool).performClick();
        assertEquals(CTRUE_MobileTools.class.getName(), started(hub));
    }

    @Test
    public void aPermanentlyDeniedPermissionOffersTheAppSettings() {
        CTRUE_MainActivity hub = hub();
        // Setup itself requests permissions, under request code 102.
        assertEquals(102, shadowOf(hub).getLastRequestedPermission().requestCode);
        // Without grants, the pincode tile starts Dexter's permission activity. Building that
        // activity from the intent runs Dexter's own request, whose permission list is read back
        // here.
        hub.findViewById(R.id.pincode).performClick();
        Intent request = shadowOf(hub).getNextStartedActivity();
        ActivityController<DexterActivity> dexter = Robolectric.buildActivity(DexterActivity.class, request).setup();
        String[] asked = shadowOf(dexter.get()).getLastRequestedPermission().requestedPermissions;
        // Clears everything queued so far, so the null check below sees only what the denial
        // starts.
        shadowOf(hub).clearNextStartedActivities();
        // Every permission Dexter asked for is reported as denied. The hub answers with the Need
        // Permissions dialog rather than a screen.
        int[] denied = new int[asked.length];
        Arrays.fill(denied, PackageManager.PERMISSION_DENIED);
        dexter.get().onRequestPermissionsResult(42, asked, denied);
        dexter.destroy();
        assertNull(started(hub));
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertEquals("Need Permissions", shadowOf(dialog).getTitle().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling processes the work the button click posted before the dialog state and the
        // started intent are checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
        Intent settings = shadowOf(hub).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        assertEquals("package:" + app.getPackageName(), settings.getDataString());
    }

    @Test
    public void weatherAsksForGpsThenTellsOfNoNetwork() {
        // With GPS off, the weather tile first asks for it to be enabled.
        shadowOf(app.getSystemService(LocationManager.class)).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        CTRUE_MainActivity hub = hub();
        hub.findViewById(R.id.weather).performClick();
        AlertDialog gps = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertEquals("GPS Disabled", shadowOf(gps).getTitle().toString());
        gps.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, shadowOf(hub).getNextStartedActivity().getAction());

        // With no active network, the second click only shows the no-internet toast. The latest
        // dialog is still the earlier GPS one and no screen starts, even though GPS is still off.
        shadowOf(app.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        hub.findViewById(R.id.weather).performClick();
        assertEquals(hub.getString(R.string.no_internet_body), ShadowToast.getTextOfLatestToast());
        assertEquals(gps, ShadowAlertDialog.getLatestDialog());
        assertNull(started(hub));
    }
}
