/*
 * Asks the user to make the app the default dialer, and once that request comes back with
 * RESULT_OK, opens CL_MainActivity and closes itself.
 */
package com.fenvenor.callapp.callerid.callername.numberlocator.phonetracker;

import android.content.Intent;
import android.os.Bundle;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.fenvenor.callapp.callerid.callername.numberlocator.phonetracker.ADCode.WVAE_MainApplication;
import com.fenvenor.callapp.callerid.callername.numberlocator.phonetracker.CallerScreenNew.ui.activity.main.CL_MainActivity;

import app.callscreen.DefaultDialerRequester;

public class PermissionActivity extends AppCompatActivity {

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ctrue_activity_permission);


        WVAE_MainApplication.logScreenView(this, "PermissionActivity");

        LinearLayout setasdefault = findViewById(R.id.setasdefault);


        setasdefault.setOnClickListener(view -> {

            // The outcome arrives in onActivityResult, which matches it by
            // DefaultDialerRequester.REQUEST_CODE; each tap starts a fresh request.
            DefaultDialerRequester.requestDefaultDialer(this);

        });


    }


    /**
     * Moves on only when the default-dialer request returns RESULT_OK. Any other result leaves this
     * screen open so the button can be tapped again.
     */
    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results for any other request code go only to the superclass and change nothing on this
        // screen.
        if (requestCode == DefaultDialerRequester.REQUEST_CODE && resultCode == RESULT_OK) {
            startActivity(new Intent(this, CL_MainActivity.class));
            finish();
        }
    }

}
