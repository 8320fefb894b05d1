/*
 * Runs the in-call screen, drawing the caller, call status, controls and speaker button from the
 * static call state held in CallServiceHolder. onCreate wires the views, registers
 * callStateListener and loads the theme; from then on call, state and audio-route changes come
 * back through that listener. refreshCallState is the central path: it reads the session, passes
 * the primary call to updateCallStatus and any second call to updateCallControls, then updates the
 * audio route. Two main-looper handlers run one-second loops: a duration ticker that writes the
 * status label, and a flash-and-vibrate loop that runs until a handler removes it. endCall and
 * onDestroy stop the flash and torch, release the proximity wake lock and restore the normal audio
 * mode; the listener added in onCreate must be removed in onDestroy.
 */
package com.fenvenor.callapp.callerid.callername.numberlocator.phonetracker.CallerScreenNew.ui.activity.call;

import android.animation.ObjectAnimator;
import android.app.KeyguardManager;
import android.content.Context;
import android.content.Intent;
import android.hardware.camera2.CameraManager;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.PowerManager;
import android.provider.Settings;
import android.telecom.Call;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import app.android.AppHelpers;
import app.android.KeyguardBitmapHelpers;
import app.android.PrefsManager;
import app.callscreen.ThemeApplication;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.mikhaellopez.circularimageview.CircularImageView;
import com.fenvenor.callapp.callerid.callername.numberlocator.phonetracker.R;
import com.fenvenor.callapp.callerid.callername.numberlocator.phonetracker.ADCode.WVAE_MainApplication;
import com.fenvenor.callapp.callerid.callername.numberlocator.phonetracker.CallerScreenNew.EndCallService;
import com.fenvenor.callapp.callerid.callername.numberlocator.phonetracker.CallerScreenNew.service.CallServiceHolder;
import com.fenvenor.callapp.callerid.callername.numberlocator.phonetracker.CallerScreenNew.service.DtmfStopper;

import session.CallSessionState;

import torch.TorchHelper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import base.BaseActivity;

import models.AudioRouteItem;
import models.BackgroundThemeModel;

import calls.AudioRoute;
import calls.CallStateListener;
import calls.CallStateUtils;
import calls.ConferenceCallState;
import calls.SingleCallState;

import calls.DurationFormatter;

import ui.call.controls.AnswerClickListener;
import ui.call.controls.AudioRouteClickListener;
import ui.call.controls.CallEndedRunnable;
import ui.call.controls.DeclineClickListener;
import ui.call.controls.Digit0ClickListener;
import ui.call.controls.Digit1ClickListener;
import ui.call.controls.Digit2ClickListener;
import ui.call.controls.Digit3ClickListener;
import ui.call.controls.Digit4ClickListener;
import ui.call.controls.Digit5ClickListener;
import ui.call.controls.Digit6ClickListener;
import ui.call.controls.Digit7ClickListener;
import ui.call.controls.Digit8ClickListener;
import ui.call.controls.Digit9ClickListener;
import ui.call.controls.HangUpClickListener;
import ui.call.controls.HashClickListener;
import ui.call.controls.HoldToggleListener;
import ui.call.controls.KeypadToggleListener;
import ui.call.controls.LoopingPlayerListener;
import ui.call.controls.PlusLongClickListener;
import ui.call.controls.NullableIntComparator;
import ui.call.controls.StarClickListener;

import kotlin.collections.ArraysKt;

/**
 * Keeps its views, the torch state, the wake lock and the call-ended flag as public fields, so the
 * click listener classes built with this activity can reach them.
 */
public final class CL_CallActivity extends BaseActivity {
    public static final int DEFAULT_ARG = 0;
    public ImageView draggableView;
    public ImageView draggableBackground;
    public ImageView leftArrow;
    public ImageView rightArrow;
    public ImageView declineButton;
    public ImageView acceptButton;
    public ImageView endButton;
    public ImageView speakerButton;
    public LinearLayout dialpadHolder;
    public ImageView dialpadButton;
    public ImageView muteButton;
    /**
     * The bare number from the last updateCallerInfo, without the country prefix, later passed to
     * EndCallService under the "Number" extra.
     */
    public String callerNumber;
    public ObjectAnimator declineAnimator;
    public ObjectAnimator acceptAnimator;
    /**
     * Written by durationTicker on every tick; endCall reads it to choose between the call-ended
     * runnable and the zero-duration path.
     */
    public int callDurationSeconds;
    public CameraManager cameraManager;
    /**
     * 0 means the torch was last turned off and 1 means on; flashRunnable flips it on each
     * successful tick.
     */
    public int flashState;
    /**
     * Set only by endCall. Once true, the ticker stops reposting itself and later endCall calls
     * skip the ended-call UI and go straight to finishing.
     */
    public boolean callEnded;
    /**
     * Set by updateAudioRoute and used there to pick the speaker button description and whether
     * the proximity lock is held.
     */
    public boolean speakerOn;
    /**
     * The proximity lock made by acquireWakeLock; released when the speaker is on, in endCall and
     * in onDestroy.
     */
    public PowerManager.WakeLock wakeLock;
    public LinearLayout dialpadWrapper;
    public CircularImageView callerAvatar;
    public TextView callerNameLabel;
    public TextView callerNumberLabel;
    public TextView callStatusLabel;
    public Group singleCallGroup;
    public Group twoCallsGroup;
    public ConstraintLayout incomingCallHolder;
    public ConstraintLayout onHoldStatusHolder;
    public RelativeLayout ongoingCallHolder;
    public RelativeLayout hashtagHolder;
    public RelativeLayout asteriskHolder;
    public RelativeLayout dialpad0Holder;
    public RelativeLayout dialpad1Holder;
    public RelativeLayout dialpad2Holder;
    public RelativeLayout dialpad3Holder;
    public RelativeLayout dialpad4Holder;
    public RelativeLayout dialpad5Holder;
    public RelativeLayout dialpad6Holder;
    public RelativeLayout dialpad7Holder;
    public RelativeLayout dialpad8Holder;
    public RelativeLayout dialpad9Holder;
    public ImageView pauseButton;
    public VideoView videoView;
    public ImageView backgroundImage;
    /**
     * The first id from the camera list, or empty when the list could not be read or was empty;
     * flashRunnable skips the torch while it is empty.
     */
    public String cameraId = "";
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Added to CallServiceHolder.listeners in onCreate and removed in onDestroy, so callbacks
     * reach only a live screen.
     */
    public final CallStateListener callStateListener = new CallStateListener() {
        @Override
        public final void onChanged(Call call) {
            CL_CallActivity activity = CL_CallActivity.this;
            // Drops any pending tick first, so the STATE_ACTIVE branch of refreshCallState leaves
            // only one ticker running instead of a second chain.
            activity.mainHandler.removeCallbacks(activity.durationTicker);
            // The caller info is redrawn before the state refresh, so the labels match the new
            // call before the layout changes.
            activity.updateCallerInfo(call);
            activity.refreshCallState();
        }

        @Override
        public final void onStateChanged() {
            CL_CallActivity.this.refreshCallState();
        }

        @Override
        public final void onAudioRouteChanged(AudioRoute callEntry) {
            CL_CallActivity.this.updateAudioRoute(callEntry);
        }
    };
    // Shows the elapsed time of the connected call, refreshed every second
    public final Runnable durationTicker = new Runnable() {
        @Override
        public final void run() {
            Call call = CallServiceHolder.activeCall;
            long connectTimeMillis;
            int inSeconds;
            // A connect time of 0 means the call has not connected, so the duration stays 0.
            // Example: connected at 10_000 ms, now 75_500 ms, gives 65 seconds, because integer
            // division drops the 500 ms.
            if (call != null && (connectTimeMillis = call.getDetails().getConnectTimeMillis()) != 0L) {
                inSeconds = (int) ((System.currentTimeMillis() - connectTimeMillis) / 1000L);
            } else {
                inSeconds = 0;
            }
            CL_CallActivity activity = CL_CallActivity.this;
            // The value is stored before the ended check, so endCall can still read the last
            // measured duration after the label stops updating.
            activity.callDurationSeconds = inSeconds;
            if (activity.callEnded) {
                return;
            }
            activity.callStatusLabel.setText(DurationFormatter.format(inSeconds));
            activity.mainHandler.postDelayed(this, 1000L);
        }
    };
    /**
     * A handler separate from mainHandler, so removing the flash loop never cancels the duration
     * ticker and the reverse.
     */
    public final Handler flashHandler = new Handler(Looper.getMainLooper());
    // Toggles the camera flash every second when flash alerts are enabled
    public final Runnable flashRunnable = new Runnable() {
        @Override
        public final void run() {
            // The preference is read on every tick, so turning flash alerts on or off takes effect
            // within a second.
            boolean flashEnabled = PrefsManager.getInstance().preferences.getBoolean("ON_OFF_FLASH", false);
            CL_CallActivity activity = CL_CallActivity.this;
            toggle:
            {
                if (flashEnabled && activity.getPackageManager().hasSystemFeature("android.hardware.camera.flash")) {
                    String cameraId = activity.cameraId;
                    if (cameraId != null && !cameraId.isEmpty()) {
                        CameraManager cameraManager = activity.cameraManager;
                        if (cameraManager != null) {
                            try {
                                // The torch calls exist only from API 23, but flashState flips on
                                // every version, so below 23 the state changes without any torch
                                // change.
                                if (activity.flashState == 0) {
                                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                        TorchHelper.turnOn(cameraManager, activity.cameraId);
                                    }
                                    activity.flashState = 1;
                                    // A successful toggle leaves the block and skips the removal
                                    // below.
                                    break toggle;
                                }
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                    TorchHelper.turnOff(cameraManager, activity.cameraId);
                                }
                                activity.flashState = 0;
                                break toggle;
                            } catch (Exception unused) {
                            }
                        }
                    }
                    // Reached when a torch call throws or when there is no camera id or manager.
                    // It clears any queued copy of this runnable, and the repost below still runs.
                    activity.flashHandler.removeCallbacks(this);
                }
            }
            // Every path ends here, including flash disabled, so the phone vibrates each second
            // until a handler removes this runnable.
            activity.flashHandler.postDelayed(this, 1000L);
            AppHelpers.vibrate(activity.getApplicationContext());
        }
    };
    /**
     * Tracks the microphone mute that the mute button toggles, starting unmuted.
     */
    public Boolean muted = Boolean.FALSE;

    /**
     * Returns one AudioRouteItem per route, in comparator order, with the route identical to
     * CallServiceHolder's current route marked active. The input array is copied before sorting
     * and never reordered; an empty array gives an empty result.
     */
    public static AudioRouteItem[] buildRouteItems(AudioRoute[] routes) {
        Object[] sortedRoutes = routes;
        AudioRoute activeRoute = CallServiceHolder.Companion.getAudioRoute();
        NullableIntComparator comparator = new NullableIntComparator();
        if (routes.length != 0) {
            // Sorting a copy leaves the caller's array in its own order.
            sortedRoutes = Arrays.copyOf(routes, routes.length);
            if (sortedRoutes.length > 1) {
                Arrays.sort(sortedRoutes, comparator);
            }
        }
        List list = Arrays.asList(sortedRoutes);
        ArrayList<AudioRouteItem> items = new ArrayList<>();
        for (AudioRoute routeEntry : (List<AudioRoute>) list) {
            int route = routeEntry.route;
            Integer icon = routeEntry.icon;
            // This is an identity comparison, so a route counts as active only when it is the same
            // object as the current route.
            boolean isActive = routeEntry == activeRoute;
            items.add(new AudioRouteItem(route, routeEntry.title, icon, isActive));
        }
        return items.toArray(new AudioRouteItem[0]);
    }

    /**
     * Plays the key as a DTMF tone on the active call, schedules DtmfStopper 200 ms later, and
     * echoes the key into the dialpad_input view. With no active call only the stop and the echo
     * run.
     */
    public final void sendDtmf(char c) {
        Call call = CallServiceHolder.activeCall;
        if (call != null) {
            call.playDtmfTone(c);
        }
        // new Handler() binds to the calling thread's looper, so this method must be called on a
        // looper thread such as the UI thread.
        new Handler().postDelayed(new DtmfStopper(), 200L);
        View editText = findViewById(R.id.dialpad_input);
        // Map the pressed key to its KeyEvent key code
        int keyCode;
        // Every other char, such as '#', falls through to KEYCODE_POUND.
        if (c == '0') {
            keyCode = KeyEvent.KEYCODE_0;
        } else if (c == '1') {
            keyCode = KeyEvent.KEYCODE_1;
        } else if (c == '2') {
            keyCode = KeyEvent.KEYCODE_2;
        } else if (c == '3') {
            keyCode = KeyEvent.KEYCODE_3;
        } else if (c == '4') {
            keyCode = KeyEvent.KEYCODE_4;
        } else if (c == '5') {
            keyCode = KeyEvent.KEYCODE_5;
        } else if (c == '6') {
            keyCode = KeyEvent.KEYCODE_6;
        } else if (c == '7') {
            keyCode = KeyEvent.KEYCODE_7;
        } else if (c == '8') {
            keyCode = KeyEvent.KEYCODE_8;
        } else if (c == '9') {
            keyCode = KeyEvent.KEYCODE_9;
        } else if (c == '*') {
            keyCode = KeyEvent.KEYCODE_STAR;
        } else {
            keyCode = c == '+' ? KeyEvent.KEYCODE_PLUS : KeyEvent.KEYCODE_POUND;
        }
        // Only a key-down event is sent, with event times of 0; one such event is enough for the
        // input view to add the character.
        editText.dispatchKeyEvent(new KeyEvent(0L, 0L, KeyEvent.ACTION_DOWN, keyCode, 0));
    }

    /**
     * Order matters here. The flash and torch are stopped and the holder and wake lock released
     * before the ended UI runs, so nothing keeps blinking or holding the screen after the last call.
     */
    public final void endCall(CL_CallActivity activity) {
        // Every caller passes this, so the flash loop is removed unconditionally here, and the
        // preference check below repeats it.
        this.flashHandler.removeCallbacks(this.flashRunnable);
        if (PrefsManager.getInstance().preferences.getBoolean("ON_OFF_FLASH", false)) {
            activity.flashHandler.removeCallbacks(activity.flashRunnable);
        }
        try {
            CameraManager cameraManager = activity.cameraManager;
            if (cameraManager != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                TorchHelper.turnOff(cameraManager, activity.cameraId);
            }
        } catch (Exception unused) {
        }
        Call call = CallServiceHolder.activeCall;
        // The session is read before release is called, so the two-call check below uses the
        // session as it was before release.
        CallSessionState session = CallServiceHolder.Companion.getSession();
        CallServiceHolder.Companion.release();
        // With two calls only the primary one is hung up, and the screen stays for the other.
        if (session instanceof ConferenceCallState) {
            return;
        }
        // Reached only for a single call, so the proximity lock goes once the screen is about to
        // close.
        PowerManager.WakeLock wakeLock = activity.wakeLock;
        if (wakeLock != null && wakeLock.isHeld()) {
            activity.wakeLock.release();
        }
        // The guard makes the ended-call UI and EndCallService run only once, even when
        // STATE_DISCONNECTED is reported more than once.
        if (!activity.callEnded) {
            try {
                AudioManager audioManager = (AudioManager) activity.getSystemService(Context.AUDIO_SERVICE);
                // Restores the normal audio mode that onCreate switched to in-call mode.
                audioManager.setMode(AudioManager.MODE_NORMAL);
            } catch (Exception unused) {
            }
            activity.callEnded = true;
            // A call that was active shows its end through CallEndedRunnable, and this path
            // returns without finishing. Example: 5 seconds active goes this way; a call declined
            // while ringing has 0 and falls through to the label and service.
            if (activity.callDurationSeconds > 0) {
                activity.runOnUiThread(new CallEndedRunnable(activity));
                return;
            }
            activity.callStatusLabel.setText(activity.getString(R.string.call_ended));
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                // EndCallService is started only when the app may draw overlays; without that
                // permission the screen just finishes.
                if (Settings.canDrawOverlays(activity)) {
                    try {
                        Intent intent = new Intent(activity, EndCallService.class);
                        intent.putExtra(
                                "Number",
                                activity.callerNumber
                        );
                        // In this branch no time elapsed, so the duration extra is sent as an
                        // empty string.
                        intent.putExtra(
                                "Duration",
                                ""
                        );
                        activity.startService(intent);
                    } catch (Exception exception) {
                        exception.printStackTrace();
                    }
                }
            }
        }
        // Reached when the call was already ended or after the zero-duration path, and it closes
        // the screen and removes its task.
        activity.finishAndRemoveTask();
    }

    /**
     * Closes the keypad: it swaps the keypad icon back, hides the keypad wrapper and shows the
     * caller info, status and controls again.
     */
    public final void hideDialpad() {
        dialpadButton.setImageResource(R.drawable.ic_dialpad_vector);
        dialpadWrapper.setVisibility(View.GONE);
        for (View view : new View[]{
                callerAvatar,
                callerNameLabel,
                callerNumberLabel,
                callStatusLabel,
                dialpadHolder,
                speakerButton
        }) {
            view.setVisibility(View.VISIBLE);
        }
        // Must run after dialpadWrapper is set to GONE, because updateCallControls only shows the
        // call groups while the keypad wrapper is gone.
        refreshCallState();
    }

    /**
     * A null route is ignored. Otherwise the speaker button shows the route's icon, or the
     * volume-down icon for MUTE, and the proximity lock follows the speaker state.
     */
    public final void updateAudioRoute(AudioRoute route) {
        if (route != null) {
            speakerOn = route == AudioRoute.SPEAKER;
            AudioRoute[] routes = CallServiceHolder.Companion.getSupportedRoutes();
            ImageView imageView = speakerButton;
            // When Bluetooth is among the supported routes the button offers a route chooser;
            // otherwise its description says whether tapping turns the speaker on or off.
            imageView.setContentDescription(getString(ArraysKt.contains(routes, AudioRoute.BLUETOOTH)
                    ? R.string.choose_audio_route
                    : speakerOn ? R.string.turn_speaker_off
                    : R.string.turn_speaker_on));
            imageView.setImageResource(route == AudioRoute.MUTE ? R.drawable.ic_volume_down_vector : route.icon);
            CallServiceHolder.Companion.getSupportedRoutes();
            buildRouteItems(routes);
            // Releasing the proximity lock on speaker keeps the screen from switching off when
            // something is near the sensor; any other route takes the lock again.
            if (speakerOn) {
                PowerManager.WakeLock wakeLock = this.wakeLock;
                if (wakeLock != null && wakeLock.isHeld()) {
                    this.wakeLock.release();
                }
            } else {
                acquireWakeLock();
            }
        }
    }

    /**
     * A null call leaves every label as it is. Otherwise the number comes from the call handle,
     * for example the handle "tel:+15551234567" gives "+15551234567", and it drives the contact
     * name, the country label and callerNumber.
     */
    public final void updateCallerInfo(Call call) {
        if (call != null) {
            String phoneNumber;
            try {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    phoneNumber = call.getDetails().getHandle().getSchemeSpecificPart();
                } else {
                    phoneNumber = null;
                }
            } catch (NullPointerException unused) {
                phoneNumber = getString(R.string.unknown);
            }
            // Below API 23, and for a handle with an empty number, the unknown string is used as
            // the number.
            if (phoneNumber == null || phoneNumber.length() == 0) {
                phoneNumber = getString(R.string.unknown);
            }
            callerNameLabel.setText(AppHelpers.lookupContactName(this, phoneNumber));
            // The label shows the country name above the number; callerNumber keeps the number alone.
            callerNumberLabel.setText(AppHelpers.getCountryName(phoneNumber) + phoneNumber);
            callerNumber = phoneNumber;
            CircularImageView circularImageView = callerAvatar;
            circularImageView.setVisibility(View.VISIBLE);
            // The avatar is made visible and set to the default profile image for every call
            // shown.
            circularImageView.setImageResource(R.drawable.profile_img_1);
        }
    }

    /**
     * A null call means a single call. The on-hold holder and the two-call group show only with two
     * calls and hide again once one is left, and a call group shows only while the keypad wrapper
     * is gone.
     */
    public final void updateCallControls(Call dualCall) {
        boolean twoCalls = dualCall != null;
        onHoldStatusHolder.setVisibility(twoCalls ? View.VISIBLE : View.GONE);
        // With one call and the keypad open, the single-call group keeps whatever visibility it
        // already had.
        if (!twoCalls && dialpadWrapper.getVisibility() == View.GONE) {
            singleCallGroup.setVisibility(View.VISIBLE);
        }
        twoCallsGroup.setVisibility(twoCalls && dialpadWrapper.getVisibility() == View.GONE ? View.VISIBLE : View.GONE);
    }

    /**
     * Maps the primary call's state to the screen. RINGING shows the incoming layout and restarts
     * the flash loop, ACTIVE shows the ongoing layout and starts the ticker, DISCONNECTED ends the
     * call, and DIALING shows the ongoing layout.
     */
    public final void updateCallStatus(Call primaryCall) {
        int state = CallStateUtils.getState(primaryCall);
        int id = 0;
        // States other than DIALING are handled here. Only RINGING and DISCONNECTED set the label,
        // because while ACTIVE the duration ticker writes it.
        if (state != Call.STATE_DIALING) {
            Runnable flashRunnable = this.flashRunnable;
            Handler flashHandler = this.flashHandler;
            // Removing before posting keeps a single flash loop even when RINGING is reported more
            // than once.
            if (state == Call.STATE_RINGING) {
                incomingCallHolder.setVisibility(View.VISIBLE);
                flashHandler.removeCallbacks(flashRunnable);
                flashHandler.postDelayed(flashRunnable, 1000L);
            } else if (state == Call.STATE_ACTIVE) {
                // The proximity lock is taken once the call is connected, so the screen can switch
                // off while the phone is held to the ear.
                acquireWakeLock();
                incomingCallHolder.setVisibility(View.GONE);
                ongoingCallHolder.setVisibility(View.VISIBLE);
                Handler handler = mainHandler;
                Runnable durationTicker = this.durationTicker;
                // Remove-then-post keeps exactly one ticker running, however often STATE_ACTIVE is
                // reported.
                handler.removeCallbacks(durationTicker);
                handler.post(durationTicker);
                // Stopping the loop and the torch here ensures the flash does not keep blinking
                // after the call is answered.
                flashHandler.removeCallbacks(flashRunnable);
                try {
                    CameraManager cameraManager = this.cameraManager;
                    if (cameraManager != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        TorchHelper.turnOff(cameraManager, cameraId);
                    }
                } catch (Exception unused) {
                }
            } else if (state == Call.STATE_DISCONNECTED) {
                // endCall may finish the screen, but the status label below is still set to the
                // call-ended text.
                endCall(this);
            }
            // Example: a ringing call sets the is_calling text, and a disconnected call sets
            // call_ended; an ACTIVE call leaves id at 0, so the label is left to the ticker.
            if (state == Call.STATE_RINGING) {
                id = R.string.is_calling;
            } else if (state == Call.STATE_DISCONNECTED) {
                id = R.string.call_ended;
            }
            if (id != 0) {
                callStatusLabel.setText(getString(id));
            }
            return;
        }
        // DIALING only switches to the ongoing layout. It does not start the ticker or stop the
        // flash.
        acquireWakeLock();
        incomingCallHolder.setVisibility(View.GONE);
        ongoingCallHolder.setVisibility(View.VISIBLE);
    }

    /**
     * Redraws the screen from CallServiceHolder's session; runs on resume, on a new intent, after
     * the keypad closes and on each listener callback.
     */
    public final void refreshCallState() {
        // A destroyed screen shows no call and holds nothing for one
        if (isDestroyed()) {
            return;
        }
        CallSessionState session = CallServiceHolder.Companion.getSession();
        if (session instanceof SingleCallState) {
            SingleCallState singleCallState = (SingleCallState) session;
            updateCallStatus(singleCallState.singleCall);
            updateCallControls(null);
            int state = CallStateUtils.getState(singleCallState.singleCall);
            // The pause button is enabled only while the call is active, disconnected,
            // disconnecting or held. Otherwise it is dimmed to 0.6 alpha.
            boolean enabled = state == Call.STATE_ACTIVE || state == Call.STATE_DISCONNECTED
                    || state == Call.STATE_DISCONNECTING || state == Call.STATE_HOLDING;
            pauseButton.setEnabled(enabled);
            pauseButton.setAlpha(enabled ? 1.0f : 0.6f);
        } else if (session instanceof ConferenceCallState) {
            ConferenceCallState dualCall = (ConferenceCallState) session;
            updateCallStatus(dualCall.primaryCall);
            updateCallControls(dualCall.secondaryCall);
        }
        // Called on the UI thread this runs at once, so the speaker button is updated after the
        // status and the controls.
        runOnUiThread(new Runnable() {
            @Override
            public final void run() {
                AudioRoute audioRoute = CallServiceHolder.Companion.getAudioRoute();
                CL_CallActivity.this.updateAudioRoute(audioRoute);
            }
        });
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The same window flag value is added again further down for most API levels.
        getWindow().addFlags(6815872);
        setContentView(R.layout.activity_call);
        WVAE_MainApplication.logScreenView(this, "CL_CallActivity");
        dialpadWrapper = (LinearLayout) findViewById(R.id.dialpad_wrapper);
        callerAvatar = (CircularImageView) findViewById(R.id.caller_avatar);
        callerNameLabel = (TextView) findViewById(R.id.caller_name_label);
        callerNumberLabel = (TextView) findViewById(R.id.caller_number);
        callStatusLabel = (TextView) findViewById(R.id.call_status_label);
        singleCallGroup = (Group) findViewById(R.id.controls_single_call);
        twoCallsGroup = (Group) findViewById(R.id.controls_two_calls);
        draggableView = (ImageView) findViewById(R.id.call_draggable);
        draggableBackground = (ImageView) findViewById(R.id.call_draggable_background);
        leftArrow = (ImageView) findViewById(R.id.call_left_arrow);
        rightArrow = (ImageView) findViewById(R.id.call_right_arrow);
        dialpadHolder = (LinearLayout) findViewById(R.id.call_dialpad_holder);
        dialpadButton = (ImageView) findViewById(R.id.call_dialpad);
        declineButton = (ImageView) findViewById(R.id.call_decline);
        acceptButton = (ImageView) findViewById(R.id.call_accept);
        endButton = (ImageView) findViewById(R.id.call_end);
        dialpad0Holder = (RelativeLayout) findViewById(R.id.dialpad_0_holder);
        dialpad1Holder = (RelativeLayout) findViewById(R.id.dialpad_1_holder);
        dialpad2Holder = (RelativeLayout) findViewById(R.id.dialpad_2_holder);
        dialpad3Holder = (RelativeLayout) findViewById(R.id.dialpad_3_holder);
        dialpad4Holder = (RelativeLayout) findViewById(R.id.dialpad_4_holder);
        dialpad5Holder = (RelativeLayout) findViewById(R.id.dialpad_5_holder);
        dialpad6Holder = (RelativeLayout) findViewById(R.id.dialpad_6_holder);
        dialpad7Holder = (RelativeLayout) findViewById(R.id.dialpad_7_holder);
        dialpad8Holder = (RelativeLayout) findViewById(R.id.dialpad_8_holder);
        dialpad9Holder = (RelativeLayout) findViewById(R.id.dialpad_9_holder);
        asteriskHolder = (RelativeLayout) findViewById(R.id.dialpad_asterisk_holder);
        hashtagHolder = (RelativeLayout) findViewById(R.id.dialpad_hashtag_holder);
        speakerButton = (ImageView) findViewById(R.id.call_toggle_speaker);
        incomingCallHolder = (ConstraintLayout) findViewById(R.id.incoming_call_holder);
        onHoldStatusHolder = (ConstraintLayout) findViewById(R.id.on_hold_status_holder);
        ongoingCallHolder = (RelativeLayout) findViewById(R.id.ongoing_call_holder);
        pauseButton = (ImageView) findViewById(R.id.imv_pause);
        videoView = (VideoView) findViewById(R.id.video_view);
        backgroundImage = (ImageView) findViewById(R.id.imvBackground);
        String[] torchIds = new String[0];
        // Registered before any state is read, so no change reported while the screen is being set
        // up is lost; onDestroy removes it.
        CallServiceHolder.listeners.add(callStateListener);
        cameraManager = (CameraManager) getSystemService("camera");
        try {
            // A failure leaves torchIds empty, so cameraId stays empty and the flash loop never
            // touches the torch.
            torchIds = cameraManager.getCameraIdList();
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (torchIds != null && torchIds.length > 0) {
            cameraId = torchIds[0];
        }
        // The drag views and arrows stay hidden; answering and declining use the buttons wired
        // below.
        draggableView.setVisibility(View.GONE);
        draggableBackground.setVisibility(View.GONE);
        leftArrow.setVisibility(View.GONE);
        rightArrow.setVisibility(View.GONE);
        declineButton.setOnClickListener(new DeclineClickListener(this));
        acceptButton.setOnClickListener(new AnswerClickListener(this));
        speakerButton.setOnClickListener(new AudioRouteClickListener(this));
        dialpadHolder.setOnClickListener(new KeypadToggleListener(this));
        endButton.setOnClickListener(new HangUpClickListener(this));
        pauseButton.setOnClickListener(new HoldToggleListener(this));
        dialpad0Holder.setOnClickListener(new Digit0ClickListener(this));
        dialpad1Holder.setOnClickListener(new Digit1ClickListener(this));
        dialpad2Holder.setOnClickListener(new Digit2ClickListener(this));
        dialpad3Holder.setOnClickListener(new Digit3ClickListener(this));
        dialpad4Holder.setOnClickListener(new Digit4ClickListener(this));
        dialpad5Holder.setOnClickListener(new Digit5ClickListener(this));
        dialpad6Holder.setOnClickListener(new Digit6ClickListener(this));
        dialpad7Holder.setOnClickListener(new Digit7ClickListener(this));
        dialpad8Holder.setOnClickListener(new Digit8ClickListener(this));
        dialpad9Holder.setOnClickListener(new Digit9ClickListener(this));
        // A long press on 0 has its own listener, separate from its short-press listener.
        dialpad0Holder.setOnLongClickListener(new PlusLongClickListener(this));
        asteriskHolder.setOnClickListener(new StarClickListener(this));
        hashtagHolder.setOnClickListener(new HashClickListener(this));

        BackgroundThemeModel themeData = ThemeApplication.instance.themeStore.getTheme();
        // With no theme stored the layout's own background, avatar and button images stay.
        if (themeData != null) {
            RequestOptions requestOptions = new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL).centerCrop();
            // A video theme plays in the VideoView and leaves the background image untouched; an
            // image theme hides the video and loads the background image.
            if (themeData.isVideo) {
                videoView.setVisibility(View.VISIBLE);
                String videoUrl = themeData.pathVideo;
                if (videoUrl != null) {
                    videoView.setVideoURI(Uri.parse(videoUrl));
                    videoView.setOnPreparedListener(new LoopingPlayerListener());
                    videoView.start();
                }
            } else {
                videoView.setVisibility(View.GONE);
                Glide.with(this).load(themeData.pathBackground).apply(requestOptions)
                        .error(R.drawable.bg_main).into(backgroundImage);
            }
            // Each Glide load falls back to a bundled drawable when the theme path fails, and
            // every load uses a center crop and caches all data on disk.
            Glide.with(this).load(themeData.pathAvatar).apply(requestOptions)
                    .error(R.drawable.avatar_default).into(callerAvatar);
            Glide.with(this).load(themeData.pathIconDeny).apply(requestOptions)
                    .error(R.drawable.end_1).into(declineButton);
            Glide.with(this).load(themeData.pathIconAccept).apply(requestOptions)
                    .error(R.drawable.call_1).into(acceptButton);
        }

        ObjectAnimator shortBounceAnimator = AppHelpers.createShortBounceAnimator(declineButton);
        declineAnimator = shortBounceAnimator;
        ObjectAnimator longBounceAnimator = AppHelpers.createLongBounceAnimator(acceptButton);
        acceptAnimator = longBounceAnimator;
        // The animators start only when the helpers returned one, so a null animator is left
        // unused.
        if (declineAnimator != null) {
            shortBounceAnimator.start();
        }
        if (acceptAnimator != null) {
            longBounceAnimator.start();
        }
        AudioManager audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        // In-call mode stays until endCall or onDestroy switches back to normal.
        audioManager.setMode(AudioManager.MODE_IN_CALL);
        // Only API 27 uses the activity methods; every other level gets the window flags.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O_MR1) {
            setShowWhenLocked(true);
            setTurnScreenOn(true);
        } else {
            getWindow().addFlags(6815872);
        }
        // Only API 26 asks the KeyguardManager to dismiss the keyguard; every other level gets the
        // dismiss-keyguard window flag.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O) {
            KeyguardBitmapHelpers.requestDismissKeyguard((KeyguardManager) getSystemService("keyguard"), this);
        } else {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD);
        }
        try {
            PowerManager powerManager = (PowerManager) getSystemService("power");
            // The full wake lock is acquired with a 5000 ms timeout and no reference is kept, so
            // it wakes the screen briefly and then lapses on its own.
            PowerManager.WakeLock acquired = powerManager.newWakeLock(PowerManager.FULL_WAKE_LOCK, "com.example.dialer:full_wake_lock");
            acquired.acquire(5000L);
        } catch (Exception unused) {
        }
        // The labels are filled from the current call at once, before any listener callback
        // arrives.
        updateCallerInfo(CallServiceHolder.activeCall);
        // The flash loop starts whatever the call state; updateCallStatus stops it once the call
        // is active.
        flashHandler.post(flashRunnable);
        muteButton = (ImageView) findViewById(R.id.call_mute);
        muteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                CL_CallActivity activity = CL_CallActivity.this;
                Boolean newMuted;
                // Each tap flips the microphone mute, the mute icon and the muted field together,
                // so they stay in step.
                if (!activity.muted) {
                    ((AudioManager) activity.getSystemService("audio")).setMicrophoneMute(true);
                    activity.muteButton.setImageResource(R.drawable.mute_select);
                    newMuted = Boolean.TRUE;
                } else {
                    ((AudioManager) activity.getSystemService("audio")).setMicrophoneMute(false);
                    activity.muteButton.setImageResource(R.drawable.mute_unselect);
                    newMuted = Boolean.FALSE;
                }
                activity.muted = newMuted;
            }
        });
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        CallServiceHolder.listeners.remove(callStateListener);
        flashHandler.removeCallbacks(flashRunnable);
        CameraManager cameraManager = this.cameraManager;
        if (cameraManager != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            try {
                TorchHelper.turnOff(cameraManager, this.cameraId);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // The duration ticker, the proximity lock and the in-call audio mode go with the screen;
        // refreshCallState, also reached through hideDialpad below, takes none of them again.
        mainHandler.removeCallbacks(durationTicker);
        if (wakeLock != null && wakeLock.isHeld()) {
            wakeLock.release();
        }
        ((AudioManager) getSystemService(Context.AUDIO_SERVICE)).setMode(AudioManager.MODE_NORMAL);
        // With the keypad open only the keypad is closed, and the call-state check below is
        // skipped.
        if (dialpadWrapper.getVisibility() == View.VISIBLE) {
            hideDialpad();
            return;
        }
        Integer state = CallServiceHolder.Companion.getCallState();
        // Only CONNECTING and DIALING end the call here. A null state leaves the call alone.
        if (state != null && state.intValue() == Call.STATE_CONNECTING || state != null && state.intValue() == Call.STATE_DIALING) {
            endCall(this);
        }
    }

    /**
     * Makes a new proximity lock only when none is held, so repeated calls keep one lock. The
     * timeout is 3_600_000 ms, which is 60 minutes.
     */
    public final void acquireWakeLock() {
        PowerManager.WakeLock lock = wakeLock;
        if (lock == null || !lock.isHeld()) {
            wakeLock = ((PowerManager) getSystemService("power")).newWakeLock(PowerManager.PROXIMITY_SCREEN_OFF_WAKE_LOCK, "com.example.dialer:wake_lock");
            wakeLock.acquire(3600000L);
        }
    }

    @Override
    public final void onBackPressed() {
        flashHandler.removeCallbacks(flashRunnable);
        if (dialpadWrapper.getVisibility() == View.VISIBLE) {
            hideDialpad();
            return;
        }
        super.onBackPressed();
        Integer state = CallServiceHolder.Companion.getCallState();
        if (state != null && state.intValue() == Call.STATE_CONNECTING || state != null && state.intValue() == Call.STATE_DIALING) {
            endCall(this);
        }
        // finishAndRemoveTask also runs after endCall has finished the screen; the screen closes
        // in both cases.
        finishAndRemoveTask();
    }

    @Override
    public final void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        refreshCallState();
    }

    @Override
    public final void onResume() {
        super.onResume();
        refreshCallState();
    }

    public static final class Companion {
        /**
         * Builds the intent that opens this screen; FLAG_ACTIVITY_NEW_TASK lets a context that is
         * not an activity, such as a service, start it.
         */
        public static Intent create(Context context) {
            Intent intent = new Intent(context, CL_CallActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            return intent;
        }
    }
}
