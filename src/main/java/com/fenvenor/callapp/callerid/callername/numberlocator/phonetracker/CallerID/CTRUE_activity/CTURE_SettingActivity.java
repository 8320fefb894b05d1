package com.fenvenor.callapp.callerid.callername.numberlocator.phonetracker.CallerID.CTRUE_activity;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.fenvenor.callapp.callerid.callername.numberlocator.phonetracker.Language_Activity;
import com.fenvenor.callapp.callerid.callername.numberlocator.phonetracker.R;

/**
 * The home hub's settings: the language entry opens the language picker as a normal screen (no
 * flag_out, so Back leaves it).
 */
public class CTURE_SettingActivity extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ctrue_activity_setting);
        findViewById(R.id.language_setting).setOnClickListener(v -> startActivity(new Intent(this, Language_Activity.class)));
    }
}
