/*
 * Lets the user switch ring vibration on or off and pick the default ringtone, notification tone
 * and alarm tone. The vibrate checkbox is backed by a private preference file, and each change is
 * saved there before the system ringer mode is set. Each picker button starts the system ringtone
 * picker with its own request code. onActivityResult maps that code back to the tone type whose
 * default it writes.
 */
package com.fenvenor.callapp.callerid.callername.numberlocator.phonetracker.CallerID.CTRUE_activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.AudioManager;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Bundle;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenvenor.callapp.callerid.callername.numberlocator.phonetracker.ADCode.WVAE_MainApplication;
import com.fenvenor.callapp.callerid.callername.numberlocator.phonetracker.R;

import androidx.appcompat.app.AppCompatActivity;

public class CTRUE_Audio_Manager_Activity extends AppCompatActivity {
    public CheckBox vibrateCheckBox;
    public AudioManager audioManager;
    /**
     * The preference file and its single key share the name vibrate_when_ringing. The editor is
     * made once in onCreate and reused by the checkbox listener for every toggle.
     */
    public SharedPreferences prefs;
    public SharedPreferences.Editor prefsEditor;
    public TextView titleView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ctrue_activity_audio__manager);
        WVAE_MainApplication.logScreenView(this, "CTRUE_Audio_Manager_Activity");

        titleView = findViewById(R.id.title_head);
        titleView.setText(getString(R.string.title_audio));
        titleView.setSelected(true);

        audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        prefs = getSharedPreferences("vibrate_when_ringing", MODE_PRIVATE);
        prefsEditor = prefs.edit();

        vibrateCheckBox = findViewById(R.id.virb_ringing);
        // With nothing saved yet, the box starts checked only when the ringer is currently in
        // vibrate mode. After the first toggle the stored value decides, even if the ringer mode
        // was changed elsewhere since.
        boolean settingValue = prefs.getBoolean("vibrate_when_ringing", audioManager.getRingerMode() == AudioManager.RINGER_MODE_VIBRATE);
        vibrateCheckBox.setChecked(settingValue);
        vibrateCheckBox.setOnCheckedChangeListener((buttonView, isChecked) -> {
            prefsEditor.putBoolean("vibrate_when_ringing", isChecked);
            // commit writes synchronously, so the choice is stored even when setRingerMode below
            // throws.
            prefsEditor.commit();
            // setRingerMode can throw SecurityException, for example while Do Not Disturb is on
            // and the app lacks notification policy access. The exception is only logged, and the
            // box stays as toggled.
            try {
                if (isChecked) {
                    audioManager.setRingerMode(AudioManager.RINGER_MODE_VIBRATE);
                } else {
                    audioManager.setRingerMode(AudioManager.RINGER_MODE_NORMAL);
                }
            } catch (SecurityException e) {
                e.printStackTrace();
            }
        });

        findViewById(R.id.img_ringtone).setOnClickListener(v -> {
            // The current default is passed as EXTRA_RINGTONE_EXISTING_URI so the picker opens
            // with it marked. A Silent entry is offered and a Default entry is not.
            Uri currentTone = RingtoneManager.getActualDefaultRingtoneUri(this, RingtoneManager.TYPE_RINGTONE);
            Intent intent = new Intent(RingtoneManager.ACTION_RINGTONE_PICKER);
            intent.putExtra(RingtoneManager.EXTRA_RINGTONE_TYPE, RingtoneManager.TYPE_RINGTONE);
            intent.putExtra(RingtoneManager.EXTRA_RINGTONE_TITLE, "Select Ringtone");
            intent.putExtra(RingtoneManager.EXTRA_RINGTONE_EXISTING_URI, currentTone);
            intent.putExtra(RingtoneManager.EXTRA_RINGTONE_SHOW_SILENT, true);
            intent.putExtra(RingtoneManager.EXTRA_RINGTONE_SHOW_DEFAULT, false);
            // Request codes 1001, 1002 and 1003 stand for ringtone, notification and alarm in
            // onActivityResult, so changing one here means changing its case there too.
            startActivityForResult(intent, 1001);
        });

        findViewById(R.id.img_notification).setOnClickListener(v -> {
            Intent intent = new Intent(RingtoneManager.ACTION_RINGTONE_PICKER);
            intent.putExtra(RingtoneManager.EXTRA_RINGTONE_TYPE, RingtoneManager.TYPE_NOTIFICATION);
            intent.putExtra(RingtoneManager.EXTRA_RINGTONE_TITLE, "Select Notification Tone");
            intent.putExtra(RingtoneManager.EXTRA_RINGTONE_EXISTING_URI, RingtoneManager.getActualDefaultRingtoneUri(this, RingtoneManager.TYPE_NOTIFICATION));
            startActivityForResult(intent, 1002);
        });

        findViewById(R.id.img_alarm).setOnClickListener(v -> {
            Intent intent = new Intent(RingtoneManager.ACTION_RINGTONE_PICKER);
            intent.putExtra(RingtoneManager.EXTRA_RINGTONE_TYPE, RingtoneManager.TYPE_ALARM);
            intent.putExtra(RingtoneManager.EXTRA_RINGTONE_TITLE, "Select Alarm Tone");
            intent.putExtra(RingtoneManager.EXTRA_RINGTONE_EXISTING_URI, RingtoneManager.getActualDefaultRingtoneUri(this, RingtoneManager.TYPE_ALARM));
            startActivityForResult(intent, 1003);
        });

        ImageView back = findViewById(R.id.iv_back);
        // Both the arrow and the system back key end in onBackPressed, which finishes without
        // setting any result.
        back.setOnClickListener(v -> onBackPressed());
    }

    @Override
    public void onBackPressed() {
        finish();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // If the picker hands back no intent, getParcelableExtra throws and the catch leaves every
        // default unchanged.
        super.onActivityResult(requestCode, resultCode, intent);
        try {
            // A null uri, which the picker returns when Silent is chosen, is written as is.
            // Request codes other than the three below fall through the switch and change nothing.
            Uri uri = intent.getParcelableExtra(RingtoneManager.EXTRA_RINGTONE_PICKED_URI);
            switch (requestCode) {
                case 1001:
                    RingtoneManager.setActualDefaultRingtoneUri(this, RingtoneManager.TYPE_RINGTONE, uri);
                    break;
                case 1002:
                    RingtoneManager.setActualDefaultRingtoneUri(this, RingtoneManager.TYPE_NOTIFICATION, uri);
                    break;
                case 1003:
                    RingtoneManager.setActualDefaultRingtoneUri(this, RingtoneManager.TYPE_ALARM, uri);
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
