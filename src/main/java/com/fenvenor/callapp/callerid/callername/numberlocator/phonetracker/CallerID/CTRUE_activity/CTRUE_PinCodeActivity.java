/*
 * Entry screen for the pin code features, offering a text search and a browse button. The browse
 * button opens CTRUE_MainActivity_pincode. Search checks that the field is not empty and then
 * passes the typed text to CTRUE_SearchActivity as the "search_term" extra. onResume clears the
 * field each time the screen is shown, so returning from a search starts with empty input.
 */
package com.fenvenor.callapp.callerid.callername.numberlocator.phonetracker.CallerID.CTRUE_activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenvenor.callapp.callerid.callername.numberlocator.phonetracker.ADCode.WVAE_MainApplication;
import com.fenvenor.callapp.callerid.callername.numberlocator.phonetracker.R;

import androidx.appcompat.app.AppCompatActivity;

public class CTRUE_PinCodeActivity extends AppCompatActivity {
    public TextView titleText;
    public LinearLayout mainButton;
    public EditText pinInput;
    public String pinCode;
    /**
     * The search handler reuses this field for the search intent, while the browse handler uses
     * its own local Intent.
     */
    public Intent intent;


    @Override
    public final void onBackPressed() {
        finish();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.ctrue_activity_home);
        WVAE_MainApplication.logScreenView(this, "CTRUE_PinCodeActivity");

        titleText = findViewById(R.id.title_head);
        titleText.setText(getString(R.string.title_pincode));
        titleText.setSelected(true);

        mainButton = findViewById(R.id.buttonMain);
        pinInput = findViewById(R.id.editText);

        ((ImageView) findViewById(R.id.iv_back)).setOnClickListener(v -> {
            onBackPressed();
        });

        mainButton.setOnClickListener(v -> {
            Intent intent = new Intent(CTRUE_PinCodeActivity.this, CTRUE_MainActivity_pincode.class);
            startActivity(intent);
        });

        LinearLayout search = (LinearLayout) findViewById(R.id.buttonSearch);
        search.setOnClickListener(v -> {
            // When the field is empty, an error is shown on it and nothing is launched.
            if (this.pinInput.length() == 0) {
                this.pinInput.setError("Please Enter Pin Code");
                return;
            }
            pinCode = this.pinInput.getText().toString();
            Bundle bundle = new Bundle();
            if (!this.pinCode.equals("")) {
                this.intent = new Intent(CTRUE_PinCodeActivity.this, CTRUE_SearchActivity.class);
                bundle.putString("search_term", this.pinCode);
            } else {
                this.intent = new Intent(CTRUE_PinCodeActivity.this, CTRUE_SearchActivity.class);
                bundle.putString("search_term", this.pinCode);
            }
            // The bundle carries the single "search_term" string, which is read by the search
            // screen.
            this.intent.putExtras(bundle);
            this.startActivity(this.intent);

        });
    }

    @Override
    public final void onResume() {
        if (pinInput != null) {
            // Clearing happens on every resume, including the first one after onCreate, so a typed
            // pin code does not survive a round trip to another screen.
            this.pinInput.getText().clear();
        }
        super.onResume();
    }
}
