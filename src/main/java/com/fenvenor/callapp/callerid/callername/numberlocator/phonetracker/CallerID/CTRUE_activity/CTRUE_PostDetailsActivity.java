/*
 * Fills a details screen from the District passed as the "post" extra. The state name comes
 * separately as the "state" extra, which CTRUE_SearchActivity takes from its query.
 */
package com.fenvenor.callapp.callerid.callername.numberlocator.phonetracker.CallerID.CTRUE_activity;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.fenvenor.callapp.callerid.callername.numberlocator.phonetracker.ADCode.WVAE_MainApplication;
import com.fenvenor.callapp.callerid.callername.numberlocator.phonetracker.R;

import models.District;

/**
 * One post office ("post" extra): its name, pin code and district, and the "state" extra.
 */
public class CTRUE_PostDetailsActivity extends AppCompatActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ctrue_activity_post_details);
        WVAE_MainApplication.logScreenView(this, "CTRUE_PostDetailsActivity");

        findViewById(R.id.iv_back).setOnClickListener(v -> onBackPressed());
        // The office name serves both as the title and in the name field. District.name holds the
        // district, and the int pin code is turned into text with String.valueOf so that setText
        // does not treat it as a string resource id.
        District postOffice = (District) getIntent().getSerializableExtra("post");
        TextView titleView = findViewById(R.id.title_head);
        titleView.setText(postOffice.officeName);
        titleView.setSelected(true);
        ((TextView) findViewById(R.id.postName)).setText(postOffice.officeName);
        ((TextView) findViewById(R.id.postPincode)).setText(String.valueOf(postOffice.pincode));
        ((TextView) findViewById(R.id.postDistrict)).setText(postOffice.name);
        ((TextView) findViewById(R.id.postState)).setText(getIntent().getStringExtra("state"));
    }
}
