/*
 * Menu screen with two entries: the std row opens CTRUE_STD_Codes_List and the isd row opens
 * CTRUE_ISD_Codes_List. Its only other work is logging the screen view, setting the title and
 * closing on the back arrow.
 */
package com.fenvenor.callapp.callerid.callername.numberlocator.phonetracker.CallerID.CTRUE_activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenvenor.callapp.callerid.callername.numberlocator.phonetracker.ADCode.WVAE_MainApplication;
import com.fenvenor.callapp.callerid.callername.numberlocator.phonetracker.R;

import androidx.appcompat.app.AppCompatActivity;

public class CTRUE_MainActivity_stdisd extends AppCompatActivity {
    public TextView titleText;
    public LinearLayout stdLayout;
    public LinearLayout isdLayout;
    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.ctrue_activity_main_stdisd);
        WVAE_MainApplication.logScreenView(this, "CTRUE_MainActivity_stdisd");


        titleText = findViewById(R.id.title_head);
        titleText.setText(getString(R.string.stdisdcode));
        // Marking the title as selected lets a marquee-style TextView scroll text that is too long
        // to fit.
        titleText.setSelected(true);

        isdLayout = findViewById(R.id.isd);
        stdLayout = findViewById(R.id.std);

        ((ImageView) findViewById(R.id.iv_back)).setOnClickListener(v -> {
            onBackPressed();
        });

        stdLayout.setOnClickListener(r -> {
            startActivity(new Intent(CTRUE_MainActivity_stdisd.this, CTRUE_STD_Codes_List.class));
        });

        isdLayout.setOnClickListener(r -> {
            startActivity(new Intent(CTRUE_MainActivity_stdisd.this, CTRUE_ISD_Codes_List.class));
        });
    }

    @Override
    public final void onBackPressed() {
        // finish closes only this menu, so the screen that opened it is shown again.
        finish();
    }
}
