/*
 * Robolectric tests for the mobile-tools hub and the four screens it opens: call info, memory and
 * storage usage, the audio manager and device details. Each test seeds the relevant system-service
 * shadow before building its activity, because the screens are expected to read those values
 * during setup. The tests then check the rendered text, stored preferences or the next started
 * intent.
 */
package com.fenvenor.callapp.callerid.callername.numberlocator.phonetracker.CallerID.CTRUE_activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.text.format.Formatter;
import android.view.View;
import android.widget.TextView;

import com.fenvenor.callapp.callerid.callername.numberlocator.phonetracker.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowStatFs;

@RunWith(RobolectricTestRunner.class)
public class MobileToolsTest {

    /**
     * The shadows of this application's ActivityManager, TelephonyManager and AudioManager are
     * what the tests seed and check.
     */
    private final Context app = RuntimeEnvironment.getApplication();

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void hubRowsOpenEachToolAndTheRoamingSettings() {
        CTRUE_MobileTools hub = Robolectric.buildActivity(CTRUE_MobileTools.class).setup().get();
        ShadowActivity shadow = shadowOf(hub);
        // rows and tools are matched by index, so both arrays must keep the same length and order.
        // Each click must start exactly the tool at the same position.
        int[] rows = {R.id.call_info, R.id.system, R.id.audio, R.id.device_info};
        Class<?>[] tools = {CTRUE_Caller_info_activity.class, CTRUE_SystemUsageActivity.class,
                CTRUE_Audio_Manager_Activity.class, CTRUE_DeviceDetails.class};
        for (int i = 0; i < rows.length; i++) {
            hub.findViewById(rows[i]).performClick();
            assertEquals(tools[i].getName(), shadow.getNextStartedActivity().getComponent().getClassName());
        }
        // The data row opens the system roaming settings by action string rather than one of the
        // app's own screens.
        hub.findViewById(R.id.data).performClick();
        assertEquals("android.settings.DATA_ROAMING_SETTINGS", shadow.getNextStartedActivity().getAction());
        assertEquals(hub.getString(R.string.mobile_tools), text(hub.getWindow().getDecorView(), R.id.title_head));
    }

    @Test
    public void callInfoShowsWhatTelephonyReports() {
        TelephonyManager telephony = app.getSystemService(TelephonyManager.class);
        // These are set before the activity is built; a value set after setup would not be on
        // screen.
        shadowOf(telephony).setNetworkOperatorName("Airtel");
        shadowOf(telephony).setSimState(TelephonyManager.SIM_STATE_READY);
        shadowOf(telephony).setPhoneType(TelephonyManager.PHONE_TYPE_GSM);
        shadowOf(telephony).setNetworkCountryIso("in");
        View screen = Robolectric.buildActivity(CTRUE_Caller_info_activity.class).setup().get()
                .getWindow().getDecorView();
        assertEquals("Operator: Airtel", text(screen, R.id.operator_tv));
        assertEquals("SIM state: Ready", text(screen, R.id.sim_state_tv));
        assertEquals("Phone type: GSM", text(screen, R.id.phone_type_tv));
        assertEquals("Network country: in", text(screen, R.id.network_country_tv));
    }

    @Test
    public void systemUsagePagesShowMemoryAndStorageAndTabsSwapLooks() {
        ActivityManager.MemoryInfo memory = new ActivityManager.MemoryInfo();
        // With 4,000,000,000 bytes total and 1,000,000,000 available, the RAM page must show
        // 3,000,000,000 as used, meaning used is total minus available.
        memory.totalMem = 4_000_000_000L;
        memory.availMem = 1_000_000_000L;
        shadowOf(app.getSystemService(ActivityManager.class)).setMemoryInfo(memory);
        // Registers 1000 total, 300 free and 250 available blocks for the data directory. The
        // storage page's Free line is expected to use the 250 available blocks, at 4096 bytes each
        // as the assert assumes, not the 300 free ones.
        ShadowStatFs.registerStats(Environment.getDataDirectory(), 1000, 300, 250);
        CTRUE_SystemUsageActivity screen = Robolectric.buildActivity(CTRUE_SystemUsageActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        // "android:switcher:<pager id>:<position>" is the tag a FragmentPagerAdapter gives its
        // pages, so these lookups reach pages 0 and 1 directly.
        View ram = screen.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.viewpager + ":0").getView();
        assertEquals("Total: " + Formatter.formatFileSize(app, 4_000_000_000L), text(ram, R.id.total_tv));
        assertEquals("Used: " + Formatter.formatFileSize(app, 3_000_000_000L), text(ram, R.id.used_tv));
        View disk = screen.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.viewpager + ":1").getView();
        assertEquals("Free: " + Formatter.formatFileSize(app, 250 * 4096L), text(disk, R.id.free_tv));

        // Selecting the second tab must move the pager to it and swap the tab label colours: text2
        // turns white and text1 takes exitxtclr.
        screen.tabLayout.getTabAt(1).select();
        assertEquals(1, screen.viewPager.getCurrentItem());
        assertEquals(app.getColor(R.color.white), screen.text2.getCurrentTextColor());
        assertEquals(app.getColor(R.color.exitxtclr), screen.text1.getCurrentTextColor());
    }

    @Test
    public void audioManagerStoresVibrateChoiceAndSavesPickedRingtone() {
        CTRUE_Audio_Manager_Activity screen = Robolectric.buildActivity(CTRUE_Audio_Manager_Activity.class).setup().get();
        assertFalse(screen.vibrateCheckBox.isChecked());
        // One click must both store true under the vibrate_when_ringing key and file and switch
        // the ringer to vibrate mode.
        screen.vibrateCheckBox.performClick();
        assertTrue(screen.getSharedPreferences("vibrate_when_ringing", 0).getBoolean("vibrate_when_ringing", false));
        assertEquals(AudioManager.RINGER_MODE_VIBRATE, app.getSystemService(AudioManager.class).getRingerMode());

        screen.findViewById(R.id.img_ringtone).performClick();
        ShadowActivity.IntentForResult picker = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(RingtoneManager.ACTION_RINGTONE_PICKER, picker.intent.getAction());
        Uri tone = Uri.parse("content://media/internal/audio/media/7");
        // A result of OK with a picked URI must become the system default ringtone.
        shadowOf(screen).receiveResult(picker.intent, Activity.RESULT_OK,
                new Intent().putExtra(RingtoneManager.EXTRA_RINGTONE_PICKED_URI, tone));
        assertEquals(tone, RingtoneManager.getActualDefaultRingtoneUri(screen, RingtoneManager.TYPE_RINGTONE));

        // a cancelled picker returns no data: the saved tone stays
        screen.findViewById(R.id.img_ringtone).performClick();
        shadowOf(screen).receiveResult(shadowOf(screen).getNextStartedActivityForResult().intent, Activity.RESULT_CANCELED, null);
        assertEquals(tone, RingtoneManager.getActualDefaultRingtoneUri(screen, RingtoneManager.TYPE_RINGTONE));
    }

    @Test
    public void deviceDetailsShowTheBuildFacts() {
        View screen = Robolectric.buildActivity(CTRUE_DeviceDetails.class).setup().get().getWindow().getDecorView();
        // Under Robolectric the Build fields hold the emulated values, so each line is compared
        // with the same field read here.
        assertEquals("Android version: " + Build.VERSION.RELEASE, text(screen, R.id.android_version));
        assertEquals("API level: " + Build.VERSION.SDK_INT, text(screen, R.id.api_tv));
        assertEquals("Model: " + Build.MODEL, text(screen, R.id.model_tv));
        assertEquals("Device: " + Build.DEVICE, text(screen, R.id.device_tv));
        assertEquals("Product: " + Build.PRODUCT, text(screen, R.id.product_tv));
        assertEquals("Hardware: " + Build.HARDWARE, text(screen, R.id.hardware_tv));
    }
}
