package com.fenvenor.callapp.callerid.callername.numberlocator.phonetracker.CallerID.CTRUE_activity;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.a_2;

import com.fenvenor.callapp.callerid.callername.numberlocator.phonetracker.ADCode.WVAE_MainApplication;
import com.fenvenor.callapp.callerid.callername.numberlocator.phonetracker.R;

import fragments.CallerInfoFragment;

import k.h_2;

/**
 * Hosts CallerInfoFragment in fragment_container, beneath the call info title and a back button.
 */
public class CTRUE_Caller_info_activity extends h_2 {
    public TextView titleView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ctrue_activity_caller_info_activity);
        WVAE_MainApplication.logScreenView(this, "CTRUE_Caller_info_activity");
        a_2 devFragmentTransaction = new a_2(B());
        CallerInfoFragment mDetailFragment = new CallerInfoFragment();
        // Adds the fragment to the container (operation code 2)
        devFragmentTransaction.f(R.id.fragment_container, mDetailFragment, null, 2);

        ImageView back = findViewById(R.id.iv_back);

        titleView = (TextView) findViewById(R.id.title_head);
        titleView.setText(getString(R.string.call_info));
        titleView.setSelected(true);
        back.setOnClickListener(v -> {
            onBackPressed();
        });
        devFragmentTransaction.e(false);
    }

    /**
     * Back closes the screen straight away with no ad step, unlike the number search screen.
     */
    @Override
    public void onBackPressed() {
        finish();
    }
}
