package com.fenvenor.callapp.callerid.callername.numberlocator.phonetracker.CallerID.CTRUE_activity;

import android.content.Context;
import android.os.Bundle;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.fenvenor.callapp.callerid.callername.numberlocator.phonetracker.ADCode.AdHelper;
import com.fenvenor.callapp.callerid.callername.numberlocator.phonetracker.ADCode.WVAE_MainApplication;
import com.fenvenor.callapp.callerid.callername.numberlocator.phonetracker.R;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.StringTokenizer;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Finds the operator and state for a ten-digit mobile number by matching its first four digits
 * against a bundled text table.
 */
public class CTRUE_Caller_SearchByUser extends AppCompatActivity {

    public EditText number1;
    public LinearLayout search;

    public String number;
    /**
     * Exactly ten digits, and the first must be 7, 8 or 9. For example, "9876543210" matches and
     * "+919876543210" does not.
     */
    public final String MOBILEPATTERN = "^[789]\\d{9}$";

    public TextView t1, t2, t3, titleView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ctrue_activity_search_by_user);
        WVAE_MainApplication.logScreenView(this, "CTRUE_Caller_SearchByUser");

        titleView = (TextView) findViewById(R.id.title_head);
        titleView.setText(getString(R.string.mobile_location));
        titleView.setSelected(true);

        number1 = findViewById(R.id.number);

        t1 = findViewById(R.id.text1);
        t2 = findViewById(R.id.text2);
        t3 = findViewById(R.id.text3);

        search = findViewById(R.id.search);

        ImageView back = findViewById(R.id.iv_back);
        back.setOnClickListener(v -> {
            onBackPressed();
        });

        search.setOnClickListener(v -> {

            // Trimmed so that leading or trailing spaces do not fail the pattern check.
            number = number1.getText().toString().trim();
            if (number.isEmpty()) {
                Toast.makeText(CTRUE_Caller_SearchByUser.this, "Please Enter Number", Toast.LENGTH_SHORT).show();
            } else if (number.equals("")) {
                Toast.makeText(CTRUE_Caller_SearchByUser.this, "Please Enter Valid Number", Toast.LENGTH_SHORT).show();
                t1.setText("");
                t2.setText("");
                t3.setText("");
                number1.requestFocus();
            } else if (number.matches(MOBILEPATTERN)) {
                InputMethodManager inputManager = (InputMethodManager)
                        getSystemService(Context.INPUT_METHOD_SERVICE);
                inputManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
                String phn, temp = "", com_state_city;
                phn = number;
                // A number that passed the pattern is always ten digits long, so this keeps four,
                // e.g. "9876543210" gives "9876".
                if (phn.length() > 4)
                    phn = phn.substring(0, 4);
                else phn = "";
                String temp2;
                temp2 = number;
                // Cleared first, so a number whose prefix the table lacks shows no earlier answer.
                t1.setText("");
                t2.setText("");
                t3.setText("");
                try {
                    // Each line of the table starts with a four-digit prefix, followed by operator and state
                    BufferedReader br = new BufferedReader(new InputStreamReader(getAssets().open
                            ("findcompany" + "/datacall.txt")));
                    String line;

                    while ((line = br.readLine()) != null) {
                        temp = line;
                        if (temp.length() > 4)
                            temp = temp.substring(0, 4);
                        else temp = "";

                        // matches() reads the table prefix as a regex, and an all-digit prefix
                        // compares literally. Every matching line overwrites the labels, so the
                        // last match in the file wins.
                        if (phn.matches(temp)) {
                            com_state_city = line;
                            if (com_state_city.length() > 4)
                                com_state_city = com_state_city.substring(0, 4);
                            else com_state_city = "";
                            // Removes the leading "prefix," so the tokenizer sees
                            // "operator,state,...". For example, "9876,OpA,StateB" gives comp
                            // "OpA" and state "StateB".
                            com_state_city = line.replaceFirst(com_state_city + ",", "");
                            StringTokenizer tokenizer = new StringTokenizer(com_state_city, ",");
                            String comp = tokenizer.nextToken();
                            String state = tokenizer.nextToken();
                            // Shows the full number as typed, not the four-digit prefix.
                            t1.setText(":  " + temp2);
                            t2.setText(":  " + comp);
                            t3.setText(":  " + state);
                        }
                    }
                    br.close();
                } catch (Throwable t) {

                }

            } else {
                Toast.makeText(CTRUE_Caller_SearchByUser.this, "Please Enter Valid Number", Toast.LENGTH_SHORT).show();
                t1.setText("");
                t2.setText("");
                t3.setText("");
                number1.requestFocus();
            }
        });
        number1.addTextChangedListener(new NoOpTextWatcher());


    }

    /**
     * Back shows an interstitial first; finish() runs only from the onFinished callback.
     */
    @Override
    public void onBackPressed() {
        AdHelper.getInstance().loadInterstitialWithProgress(CTRUE_Caller_SearchByUser.this, new AdHelper.OnFinishedListener() {
            @Override
            public void onFinished() {
                finish();
            }
        }, getResources().getString(R.string.mobilelocator_back_inter));
    }
}
