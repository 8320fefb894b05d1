/*
 * Previews an incoming-call theme taken from the intent: a looping video or an image background,
 * an avatar, accept and deny icons, the saved ringtone, a bouncing pair of icons and, if enabled,
 * a blinking torch. A main-thread Handler runs one repeating task every 200 ms that toggles the
 * torch and vibrates. stopPlayback is the shared teardown: it releases the ringtone player,
 * cancels the task and turns the torch off. onPause, onStop and onDestroy each call it, and it can
 * run more than once. Nothing here restarts playback or the task after a pause, so the preview
 * stays silent until the activity is created again.
 */
package com.fenvenor.callapp.callerid.callername.numberlocator.phonetracker.CallerScreenNew.ui.activity.previewtheme;

import android.animation.ObjectAnimator;
import android.hardware.camera2.CameraManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.VideoView;

import app.android.AppHelpers;
import app.android.PrefsManager;

import models.BackgroundThemeModel;

import com.bumptech.glide.Glide;
import com.fenvenor.callapp.callerid.callername.numberlocator.phonetracker.ADCode.WVAE_MainApplication;
import com.fenvenor.callapp.callerid.callername.numberlocator.phonetracker.R;

import torch.TorchHelper;

import java.io.IOException;

import base.BaseActivity;

import video.VideoPreparedListener;

import dialogs.LoadingDialogHolder;

public class CL_PreviewThemeActivity extends BaseActivity {
    public ImageView backgroundView, avatarView,allowIcon,denyIcon;
    public ObjectAnimator allowAnimator,denyAnimator;
    /**
     * An empty id means no usable camera, and every torch call checks the length first and skips
     * the torch in that case.
     */
    public String cameraId = "";
    public CameraManager cameraManager;
    public VideoView videoView;

    public MediaPlayer mediaPlayer;

    public final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * 0 means the torch was last turned off and 1 means it was turned on. The repeating task flips
     * it on each tick.
     */
    public int flashState;

    /**
     * Runs every 200 ms once posted. With the ON_OFF_FLASH preference set, the torch is on for 200
     * ms and off for 200 ms, a 400 ms blink cycle. It reschedules itself and vibrates on every
     * tick even when the preference is off.
     */
    public final Runnable flashRunnable = new Runnable() {
        @Override
        public void run() {
            if (PrefsManager.getInstance().preferences.getBoolean("ON_OFF_FLASH", false)) {
                // The state is copied before either branch runs, so only one branch acts per tick.
                // Without the copy, the first branch would set the state to 1 and the second would
                // turn the torch straight back off.
                int firstState = flashState;
                if (firstState == 0) {
                    try {
                        if (cameraId.length() > 0) {
                            CameraManager cameraManager = CL_PreviewThemeActivity.this.cameraManager;
                            if (cameraManager != null) {
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                    TorchHelper.turnOn(cameraManager, cameraId);
                                }
                            }
                        }
                    } catch (Exception e) {
                    }
                    // The state is advanced even when the torch call throws or is skipped, so the
                    // on/off rhythm continues regardless.
                    flashState = 1;
                }
                if (firstState == 1) {
                    try {
                        if (cameraId.length() > 0) {
                            CameraManager cameraManager = CL_PreviewThemeActivity.this.cameraManager;
                            if (cameraManager != null) {
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                    TorchHelper.turnOff(cameraManager, cameraId);
                                }
                            }
                        }
                    } catch (Exception e) {
                    }
                    flashState = 0;
                }
            }

            handler.postDelayed(this, 200);
            AppHelpers.vibrate(CL_PreviewThemeActivity.this);
        }
    };

    /**
     * Safe to call repeatedly: the player is nulled after release, removing an absent callback
     * does nothing, and turning the torch off again is harmless.
     */
    public final void stopPlayback() {
        if (mediaPlayer != null) {
            mediaPlayer.stop();
            mediaPlayer.release();
            mediaPlayer = null;
        }
        // Removing the pending callback ends the self-rescheduling loop, because each run posts
        // the next one.
        handler.removeCallbacks(flashRunnable);
        try {
            if (cameraId.length() > 0) {
                CameraManager cameraManager = CL_PreviewThemeActivity.this.cameraManager;
                if (cameraManager != null) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        TorchHelper.turnOff(cameraManager, cameraId);
                    }
                }
            }
            flashState = 0;
        } catch (Exception e) {
        }
    }
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_preview_theme);
        WVAE_MainApplication.logScreenView(this, "CL_PreviewThemeActivity");

        backgroundView = findViewById(R.id.img_background);
        avatarView = findViewById(R.id.img_avatar);
        allowIcon = findViewById(R.id.icon_allow);
        denyIcon = findViewById(R.id.icon_deny);

        //Media Player
        videoView = findViewById(R.id.videoView);
        mediaPlayer = new MediaPlayer();
        videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                mediaPlayer.setLooping(true);
            }
        });

        // The list starts empty. It becomes null when there is no camera service and stays empty
        // if the query throws. Only the first camera id is used, and only when at least one
        // exists.
        String[] cameraIdList = new String[0];
        cameraManager = (CameraManager) getSystemService("camera");
        CameraManager cameraManager = this.cameraManager;
        if (cameraManager != null) {
            try {
                cameraIdList = cameraManager.getCameraIdList();
            } catch (Exception e) {
            }
        } else {
            cameraIdList = null;
        }
        if (cameraIdList != null && cameraIdList.length > 0) {
            cameraId = cameraIdList[0];
        }
        Bundle extras = getIntent().getExtras();
        // The theme arrives as a Serializable extra. Without it nothing is loaded, no ringtone
        // plays and the flash loop is never started.
        BackgroundThemeModel themeModel = (BackgroundThemeModel) getIntent().getSerializableExtra("INTENT_THEME_APPLY_MARK");
        if (extras != null) {
            extras.getString("TYPE_LOAD_THEME_MODEL");
        }
        if (themeModel != null) {

            // A video theme shows a loading dialog and replaces the earlier prepared listener with
            // VideoPreparedListener. Otherwise only the background image is loaded, falling back
            // to bg_rc on error.
            if (themeModel.isVideo) {
                String videoUrl = themeModel.pathVideo;
                if (videoUrl != null) {
                    LoadingDialogHolder.show(this);
                    videoView.setVideoURI(Uri.parse(videoUrl));
                    videoView.setOnPreparedListener(new VideoPreparedListener(this));
                    videoView.start();
                }
            } else
                Glide.with(this).load(themeModel.pathBackground)
                        .error(R.drawable.bg_rc)
                        .into(backgroundView);



            // The avatar and both call icons load for video and image themes alike, each with its
            // own drawable shown on error.
            Glide.with(this)
                    .load(themeModel.pathAvatar)
                    .error(R.drawable.avatar_default)
                    .into(avatarView);

            Glide.with(this).load(themeModel.pathIconDeny)
                    .error(R.drawable.end_1)
                    .into(denyIcon);

            Glide.with(this).load(themeModel.pathIconAccept)
                    .error(R.drawable.call_1)
                    .into(allowIcon);


            // The ringtone path comes from preferences, and an empty string means no ringtone is
            // played.
            String ringtonePath = (String) PrefsManager.getInstance().get(String.class, "PATH_RINGTONE");
            if (ringtonePath.length() != 0) {
                // The player created earlier is released and replaced, so the data source is set
                // on a fresh instance.
                if (mediaPlayer != null) {
                    mediaPlayer.stop();
                    mediaPlayer.release();
                    mediaPlayer = new MediaPlayer();
                }
                try {
                    if (mediaPlayer != null) {
                        mediaPlayer.setDataSource(this, Uri.parse(ringtonePath));
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    // a ringtone that cannot be opened plays nothing: the player without a source
                    // is dropped, so prepare and start below skip it
                    mediaPlayer.release();
                    mediaPlayer = null;
                }
                // prepare() runs synchronously on the main thread. A failure here is only logged.
                try {
                    if (mediaPlayer != null) {
                        mediaPlayer.prepare();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
                if (mediaPlayer != null) {
                    mediaPlayer.start();
                }
            }

            // The first flash and vibration tick happens 200 ms after creation, and the loop is
            // started only when a theme was supplied.
            handler.postDelayed(flashRunnable, 200);
        }
        ImageView backIcon = findViewById(R.id.iv_back);
        backIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        // The accept icon gets the short bounce and the deny icon the long one. The animators are
        // null-checked before start and again at destroy.
        allowAnimator = AppHelpers.createShortBounceAnimator(findViewById(R.id.icon_allow));
        denyAnimator = AppHelpers.createLongBounceAnimator(findViewById(R.id.icon_deny));
        if (allowAnimator != null) {
            allowAnimator.start();
        }
        if (denyAnimator != null) {
            denyAnimator.start();
        }

    }

    /**
     * The View parameter matches the signature an XML onClick handler needs.
     */
    public void closeActivity(View view) {
        finish();
    }

    @Override
    public final void onBackPressed() {
        super.onBackPressed();
    }
    @Override
    public final void onDestroy() {
        super.onDestroy();
        stopPlayback();
        // Listeners are removed before cancel(), so cancelling does not fire their cancel or end
        // callbacks while the activity is being destroyed.
        if (allowAnimator != null) {
            allowAnimator.removeAllListeners();
            allowAnimator.cancel();
        }
        if (denyAnimator != null) {
            denyAnimator.removeAllListeners();
            denyAnimator.cancel();
        }
    }
    @Override
    public final void onPause() {
        super.onPause();
        stopPlayback();
    }
    @Override
    public final void onStop() {
        super.onStop();
        stopPlayback();
    }
}
