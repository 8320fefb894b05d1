/*
 * Shows a caller-information fragment inside this screen's container, below a title bar whose back
 * arrow closes the screen.
 */
package com.fenvenor.callapp.callerid.callername.numberlocator.phonetracker.CallerID.CTRUE_activity;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentTransaction;

import com.fenvenor.callapp.callerid.callername.numberlocator.phonetracker.ADCode.WVAE_MainApplication;
import com.fenvenor.callapp.callerid.callername.numberlocator.phonetracker.R;

import fragments.CallerInfoFragment;

import androidx.appcompat.app.AppCompatActivity;

public class CTRUE_Caller_info_activity extends AppCompatActivity {
    public TextView titleView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ctrue_activity_caller_info_activity);
        WVAE_MainApplication.logScreenView(this, "CTRUE_Caller_info_activity");
        // The replace is only queued here. It takes effect when the transaction is committed at
        // the end of onCreate, after the title and back arrow are set up. No tag is given for the
        // fragment.
        FragmentTransaction devFragmentTransaction = getSupportFragmentManager().beginTransaction();
        CallerInfoFragment mDetailFragment = new CallerInfoFragment();
        // Puts the fragment into the container
        devFragmentTransaction.replace(R.id.fragment_container, mDetailFragment, null);

        ImageView back = findViewById(R.id.iv_back);

        titleView = (TextView) findViewById(R.id.title_head);
        titleView.setText(getString(R.string.call_info));
        titleView.setSelected(true);
        back.setOnClickListener(v -> {
            onBackPressed();
        });
        devFragmentTransaction.commit();
    }

    @Override
    public void onBackPressed() {
        // Closes the activity outright. The transaction was never added to a back stack, so there
        // is no fragment step to pop first.
        finish();
    }
}
