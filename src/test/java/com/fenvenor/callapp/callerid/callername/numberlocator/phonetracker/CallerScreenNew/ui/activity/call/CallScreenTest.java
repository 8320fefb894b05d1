/*
 * Robolectric tests that hand calls to the app's CallService as Telecom would and drive the call
 * screen this opens. newCall builds a real Call whose adapter is a proxy that records every
 * request the app sends to Telecom in the telecom list. The tests assert on that list alongside
 * the screen's views, audio state and started services. receive adds a call and builds the
 * activity from the intent the service started. telecomSets plays Telecom's side of a state
 * change. After each test, the current call is removed and the static listener list in
 * CallServiceHolder is cleared, so nothing carries over between tests.
 */
package com.fenvenor.callapp.callerid.callername.numberlocator.phonetracker.CallerScreenNew.ui.activity.call;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.hardware.camera2.CameraManager;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Looper;
import android.telecom.Call;
import android.telecom.CallAudioState;
import android.telecom.InCallAdapter;
import android.telecom.Phone;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.appcompat.app.AlertDialog;

import com.android.internal.telecom.IInCallAdapter;
import com.fenvenor.callapp.callerid.callername.numberlocator.phonetracker.ADCode.WVAE_MainApplication;
import com.fenvenor.callapp.callerid.callername.numberlocator.phonetracker.CallerScreenNew.EndCallService;
import com.fenvenor.callapp.callerid.callername.numberlocator.phonetracker.CallerScreenNew.service.CallService;
import com.fenvenor.callapp.callerid.callername.numberlocator.phonetracker.CallerScreenNew.service.CallServiceHolder;
import com.fenvenor.callapp.callerid.callername.numberlocator.phonetracker.R;

import java.lang.reflect.Proxy;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowCameraCharacteristics;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import app.android.PrefsManager;
import models.BackgroundThemeModel;

/** Calls handed to the app's InCallService as Telecom would, and the call screen they open. */
@RunWith(RobolectricTestRunner.class)
public class CallScreenTest {
    private static final String NUMBER = "+14155550123";
    private final WVAE_MainApplication app = (WVAE_MainApplication) RuntimeEnvironment.getApplication();
    /** What the app asked Telecom to do, e.g. "answerCall", "playDtmfTone5". */
    private final List<String> telecom = new ArrayList<>();
    private CallService service;
    /**
     * Holds the call last given to the service; every test assigns it, because removeCall passes
     * it to onCallRemoved.
     */
    private Call call;

    @Before
    public void startService() {
        service = Robolectric.buildService(CallService.class).create().get();
    }

    @After
    public void removeCall() {
        service.onCallRemoved(call);
        // listeners is static, so without this a screen from one test would keep receiving call
        // events in the next.
        CallServiceHolder.listeners.clear();
    }

    private Call newCall(int state, long connectTimeMillis, String number) {
        // Every adapter method returns null. For playDtmfTone, args[1] is the digit character, so
        // pressing 5 records "playDtmfTone5" and a long press on 0 records "playDtmfTone+".
        IInCallAdapter adapter = (IInCallAdapter) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{IInCallAdapter.class}, (proxy, method, args) -> {
                    telecom.add(method.getName() + (method.getName().equals("playDtmfTone") ? args[1] : ""));
                    return null;
                });
        // Call has no public constructor, so it is built by reflection with a null Phone, the
        // package name and a target SDK of 34. connectTimeMillis 0 is used for calls not yet
        // connected.
        Call call = ReflectionHelpers.callConstructor(Call.class, ClassParameter.from(Phone.class, null),
                ClassParameter.from(String.class, number), ClassParameter.from(InCallAdapter.class, new InCallAdapter(adapter)),
                ClassParameter.from(String.class, app.getPackageName()), ClassParameter.from(int.class, 34));
        shadowOf(call).setState(state);
        shadowOf(call).setDetails(new Call.Details(state, number, Uri.fromParts("tel", number, null), 1, null, 1, null,
                0, 0, null, connectTimeMillis, null, 0, null, null, null, 0L, null, 0, 0, null));
        return call;
    }

    /**
     * The service is expected to start CL_CallActivity from the application context when a call is
     * added, so the intent is read from the application's shadow.
     */
    private CL_CallActivity receive(int state, long connectTimeMillis) {
        call = newCall(state, connectTimeMillis, NUMBER);
        service.onCallAdded(call);
        Intent screen = shadowOf(app).getNextStartedActivity();
        assertEquals(CL_CallActivity.class.getName(), screen.getComponent().getClassName());
        return Robolectric.buildActivity(CL_CallActivity.class, screen).setup().get();
    }

    /**
     * The state is set before the change is fired so that listeners reading the call see the new
     * state. Draining the looper then applies the screen's posted updates.
     */
    private static void telecomSets(Call call, int state) {
        shadowOf(call).setState(state);
        shadowOf(call).triggerStateChanged(state);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String text(CL_CallActivity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    @Test
    public void incomingCallShowsNumberAndThemeBlinksUntilAnswered() {
        BackgroundThemeModel theme = new BackgroundThemeModel(1, 7, "avatar.webp", "background.webp", "accept.webp", "deny.webp");
        theme.isVideo = true;
        theme.pathVideo = "file:///sdcard/theme.mp4";
        app.themeStore.saveTheme(theme);
        // Flash alerts are turned on through this preference and need both the flash feature and
        // camera "0" to be present.
        PrefsManager.getInstance().put(true, "ON_OFF_FLASH");
        shadowOf(app.getPackageManager()).setSystemFeature("android.hardware.camera.flash", true);
        CameraManager cameras = app.getSystemService(CameraManager.class);
        shadowOf(cameras).addCamera("0", ShadowCameraCharacteristics.newCameraCharacteristics());

        CL_CallActivity screen = receive(Call.STATE_RINGING, 0);
        assertTrue(text(screen, R.id.caller_number).endsWith(NUMBER));
        assertEquals(app.getString(R.string.is_calling), text(screen, R.id.call_status_label));
        VideoView video = screen.findViewById(R.id.video_view);
        assertEquals(View.VISIBLE, video.getVisibility());
        assertEquals(theme.pathVideo, shadowOf(video).getVideoURIString());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.incoming_call_holder).getVisibility());
        // While ringing, the torch must flip every second: on at 1 s, off at 2 s and on again at 3
        // s.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(shadowOf(cameras).getTorchMode("0"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertFalse(shadowOf(cameras).getTorchMode("0"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(shadowOf(cameras).getTorchMode("0"));

        screen.findViewById(R.id.call_accept).performClick();
        // Answering must send exactly one request. Once Telecom reports the call active, the torch
        // must be off and no flash callback may remain queued.
        assertEquals(List.of("answerCall"), telecom);
        telecomSets(call, Call.STATE_ACTIVE);
        assertEquals(View.VISIBLE, screen.findViewById(R.id.ongoing_call_holder).getVisibility());
        assertFalse(shadowOf(cameras).getTorchMode("0"));
        assertFalse(screen.flashHandler.hasCallbacks(screen.flashRunnable));
    }

    @Test
    public void declineRejectsAndTheAfterCallPopupTextsTheCaller() {
        // Overlay permission is granted here because the after-call popup service is expected to
        // start only when the app can draw overlays.
        ShadowSettings.setCanDrawOverlays(true);
        CL_CallActivity screen = receive(Call.STATE_RINGING, 0);
        screen.findViewById(R.id.call_decline).performClick();
        assertEquals(List.of("rejectCall"), telecom);
        assertTrue(screen.isFinishing());

        Intent popupIntent = shadowOf(app).getNextStartedService();
        assertEquals(EndCallService.class.getName(), popupIntent.getComponent().getClassName());
        // The popup is a service built from the started intent. Its SMS button must open an SENDTO
        // intent addressed to the caller's number.
        EndCallService popup = Robolectric.buildService(EndCallService.class, popupIntent).create().startCommand(0, 1).get();
        assertEquals(NUMBER, ((TextView) popup.popup.findViewById(R.id.end_call_number)).getText().toString());
        popup.popup.findViewById(R.id.end_call_sms).performClick();
        Intent sms = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, sms.getAction());
        assertEquals("smsto:" + NUMBER, sms.getDataString());
    }

    @Test
    public void aDeclinedWaitingCallLeavesTheScreenToTheOtherUntilItEnds() {
        ShadowSettings.setCanDrawOverlays(true);
        // With an active call and a second call ringing, the screen must switch to the waiting
        // number and show the two-call controls. Decline must then reject only the waiting call.
        CL_CallActivity screen = receive(Call.STATE_ACTIVE, 0);
        Call waiting = newCall(Call.STATE_RINGING, 0, "+14155550199");
        service.onCallAdded(waiting);
        assertTrue(text(screen, R.id.caller_number).endsWith("+14155550199"));
        assertEquals(View.VISIBLE, screen.findViewById(R.id.controls_two_calls).getVisibility());
        screen.findViewById(R.id.call_decline).performClick();
        assertEquals(List.of("rejectCall"), telecom);
        // Once the waiting call disconnects and is removed, the screen must stay open, start no
        // popup and return to the first call with both extra panels hidden.
        telecomSets(waiting, Call.STATE_DISCONNECTED);
        service.onCallRemoved(waiting);
        assertFalse(screen.isFinishing());
        assertNull(shadowOf(app).getNextStartedService());
        assertTrue(text(screen, R.id.caller_number).endsWith(NUMBER));
        assertEquals(View.GONE, screen.findViewById(R.id.controls_two_calls).getVisibility());
        assertEquals(View.GONE, screen.findViewById(R.id.on_hold_status_holder).getVisibility());

        // Ending the remaining call must finish the screen and start the after-call service with
        // the number in the Number extra.
        screen.findViewById(R.id.call_end).performClick();
        assertTrue(screen.isFinishing());
        assertEquals(NUMBER, shadowOf(app).getNextStartedService().getStringExtra("Number"));
    }

    @Test
    public void withBluetoothTheSpeakerButtonListsTheRoutesAndSetsThePickedOne() {
        // With Bluetooth in the supported route mask, the speaker button must open a route list in
        // which row 1 is Bluetooth, and picking that row must set the route. In
        // controlsMuteHoldSpeakerAndSendTones, where the mask is not set, one click goes straight
        // to the speaker.
        shadowOf(service).setSupportedRouteMask(CallAudioState.ROUTE_EARPIECE | CallAudioState.ROUTE_BLUETOOTH | CallAudioState.ROUTE_SPEAKER);
        CL_CallActivity screen = receive(Call.STATE_ACTIVE, System.currentTimeMillis());
        screen.findViewById(R.id.call_toggle_speaker).performClick();
        ListView routes = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        assertEquals(app.getString(R.string.audio_route_bluetooth), routes.getAdapter().getItem(1));
        shadowOf(routes).performItemClick(1);
        assertEquals(CallAudioState.ROUTE_BLUETOOTH, service.getCallAudioState().getRoute());
    }

    @Test
    public void outgoingCallShowsItsDurationOnceActive() {
        CL_CallActivity screen = receive(Call.STATE_DIALING, 0);
        assertEquals(View.VISIBLE, screen.findViewById(R.id.ongoing_call_holder).getVisibility());
        assertEquals(View.GONE, screen.findViewById(R.id.incoming_call_holder).getVisibility());

        // The connect time is set 65,000 ms in the past, so the label must read 01:05, that is 1
        // minute and 5 seconds.
        shadowOf(call).setDetails(new Call.Details(Call.STATE_ACTIVE, "call", Uri.fromParts("tel", NUMBER, null), 1, null, 1,
                null, 0, 0, null, System.currentTimeMillis() - 65_000, null, 0, null, null, null, 0L, null, 0, 0, null));
        telecomSets(call, Call.STATE_ACTIVE);
        assertEquals("01:05", text(screen, R.id.call_status_label));
        // the vibration that ran while dialing stops once the call is active
        assertFalse(screen.flashHandler.hasCallbacks(screen.flashRunnable));
    }

    @Test
    public void leavingTheScreenInACallWithTheKeypadOpenLetsItsTickerLockAndAudioModeGo() {
        call = newCall(Call.STATE_ACTIVE, System.currentTimeMillis(), NUMBER);
        service.onCallAdded(call);
        ActivityController<CL_CallActivity> controller = Robolectric.buildActivity(CL_CallActivity.class,
                shadowOf(app).getNextStartedActivity()).setup();
        CL_CallActivity screen = controller.get();
        // Opening the keypad during a call must hold the wake lock. Destroying the screen must
        // release it, reset the audio mode to normal and remove the duration ticker.
        screen.findViewById(R.id.call_dialpad_holder).performClick();
        assertTrue(screen.wakeLock.isHeld());
        controller.pause().stop().destroy();
        assertFalse(screen.wakeLock.isHeld());
        assertEquals(AudioManager.MODE_NORMAL, app.getSystemService(AudioManager.class).getMode());
        assertFalse(screen.mainHandler.hasCallbacks(screen.durationTicker));
    }

    @Test
    public void controlsMuteHoldSpeakerAndSendTones() {
        CL_CallActivity screen = receive(Call.STATE_ACTIVE, System.currentTimeMillis());
        screen.findViewById(R.id.call_mute).performClick();
        assertTrue(app.getSystemService(AudioManager.class).isMicrophoneMute());
        screen.findViewById(R.id.imv_pause).performClick();
        assertEquals(app.getString(R.string.resume_call), screen.findViewById(R.id.imv_pause).getContentDescription());
        screen.findViewById(R.id.call_toggle_speaker).performClick();
        assertEquals(CallAudioState.ROUTE_SPEAKER, service.getCallAudioState().getRoute());

        // Both key presses only become stopDtmfTone calls after the 200 ms idle, so each stop
        // follows the two play requests. Hold, sent earlier, stays first in the list.
        screen.findViewById(R.id.call_dialpad_holder).performClick();
        assertEquals(View.VISIBLE, screen.findViewById(R.id.dialpad_wrapper).getVisibility());
        screen.findViewById(R.id.dialpad_5_holder).performClick();
        screen.findViewById(R.id.dialpad_0_holder).performLongClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertEquals(List.of("holdCall", "playDtmfTone5", "playDtmfTone+", "stopDtmfTone", "stopDtmfTone"), telecom);
        assertEquals("5+", text(screen, R.id.dialpad_input));
    }
}
