/*
 * Shows the device's Android release, API level, model, device, product and hardware names. Each
 * value is read from Build and appended to a view from the layout.
 */
package com.fenvenor.callapp.callerid.callername.numberlocator.phonetracker.CallerID.CTRUE_activity;

import android.os.Build;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenvenor.callapp.callerid.callername.numberlocator.phonetracker.ADCode.WVAE_MainApplication;
import com.fenvenor.callapp.callerid.callername.numberlocator.phonetracker.R;

import androidx.appcompat.app.AppCompatActivity;

public class CTRUE_DeviceDetails extends AppCompatActivity {

    public ImageView backButton;
    public TextView modelTextView, titleView;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ctrue_prsmistdo_activity_device_deatils);
        WVAE_MainApplication.logScreenView(this, "CTRUE_DeviceDetails");

        // The model view is kept in a field because it is both appended to and selected below.
        modelTextView = findViewById(R.id.model_tv);

        titleView = (TextView) findViewById(R.id.title_head);
        titleView.setText(getString(R.string.device_info));
        titleView.setSelected(true);

        backButton = findViewById(R.id.iv_back);

        ((TextView) findViewById(R.id.android_version)).append(Build.VERSION.RELEASE);
        ((TextView) findViewById(R.id.api_tv)).append(String.valueOf(Build.VERSION.SDK_INT));
        modelTextView.append(Build.MODEL);
        // Selecting the model view lets it scroll as a marquee when the layout sets that ellipsize
        // mode, so long model names stay readable.
        modelTextView.setSelected(true);
        ((TextView) findViewById(R.id.device_tv)).append(Build.DEVICE);
        ((TextView) findViewById(R.id.product_tv)).append(Build.PRODUCT);
        ((TextView) findViewById(R.id.hardware_tv)).append(Build.HARDWARE);

        backButton.setOnClickListener(v -> {
            onBackPressed();
        });

    }

    @Override
    public void onBackPressed() {
        finish();
    }

}
