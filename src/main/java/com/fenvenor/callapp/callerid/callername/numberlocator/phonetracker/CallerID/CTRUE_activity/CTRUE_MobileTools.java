/*
 * Hub screen for device utilities. It first loads a banner ad into banner_container, then wires
 * five rows to destinations. Four of the rows start app activities for caller info, system usage,
 * audio management and device details. The data row opens the system's data-roaming settings
 * screen through an implicit intent.
 */
package com.fenvenor.callapp.callerid.callername.numberlocator.phonetracker.CallerID.CTRUE_activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenvenor.callapp.callerid.callername.numberlocator.phonetracker.ADCode.AdHelper;
import com.fenvenor.callapp.callerid.callername.numberlocator.phonetracker.ADCode.WVAE_MainApplication;
import com.fenvenor.callapp.callerid.callername.numberlocator.phonetracker.R;

import androidx.appcompat.app.AppCompatActivity;

public class CTRUE_MobileTools extends AppCompatActivity {

    public LinearLayout callInfoLayout;
    public LinearLayout systemLayout;
    public LinearLayout deviceInfoLayout;
    public LinearLayout audioLayout;
    public LinearLayout dataLayout;
    public TextView titleText;

    @Override
    public final void onBackPressed() {
        finish();
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);

        setContentView(R.layout.ctrue_activity_mobile_tools);
        WVAE_MainApplication.logScreenView(this, "CTRUE_MobileTools");

        AdHelper adHelper = AdHelper.getInstance();
        ViewGroup adContainerView = findViewById(R.id.banner_container);
        // The banner is requested with the ad unit string from resources and fills
        // banner_container independently of the rows wired below.
        adHelper.loadBanner(this, adContainerView, getString(R.string.mobiletools_banner));

        titleText = findViewById(R.id.title_head);
        titleText.setText(getString(R.string.mobile_tools));
        titleText.setSelected(true);

        callInfoLayout = findViewById(R.id.call_info);
        systemLayout = findViewById(R.id.system);
        deviceInfoLayout = findViewById(R.id.device_info);
        audioLayout = findViewById(R.id.audio);
        dataLayout = findViewById(R.id.data);

        ((ImageView) findViewById(R.id.iv_back)).setOnClickListener(v -> {
            onBackPressed();
        });

        callInfoLayout.setOnClickListener(r -> {
            startActivity(new Intent(CTRUE_MobileTools.this, CTRUE_Caller_info_activity.class));
        });

        systemLayout.setOnClickListener(r -> {
            startActivity(new Intent(CTRUE_MobileTools.this, CTRUE_SystemUsageActivity.class));
        });

        audioLayout.setOnClickListener(r -> {
            startActivity(new Intent(CTRUE_MobileTools.this, CTRUE_Audio_Manager_Activity.class));
        });

        deviceInfoLayout.setOnClickListener(r -> {
            // This row starts its activity from the application context, while the other three
            // rows use the activity itself.
            startActivity(new Intent(CTRUE_MobileTools.this.getApplicationContext(), CTRUE_DeviceDetails.class));
        });

        dataLayout.setOnClickListener(v -> {
            Intent intent = new Intent();
            // FLAG_ACTIVITY_NEW_TASK starts the settings screen in its own task.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // This action string is the one behind Settings.ACTION_DATA_ROAMING_SETTINGS, so the
            // screen shown is chosen by the system.
            intent.setAction("android.settings.DATA_ROAMING_SETTINGS");
            startActivity(intent);
        });
    }

}
