/*
 * Looks up the operator and state for a ten-digit mobile number by matching its first four digits
 * against a comma-separated table in the app's assets. The search button validates the input,
 * hides the keyboard, clears the three result views and scans the table line by line, filling the
 * views from a matching line. Leaving the screen goes through an interstitial ad helper, and the
 * activity finishes only once that helper calls back.
 */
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

public class CTRUE_Caller_SearchByUser extends AppCompatActivity {

    public EditText numberInput;
    public LinearLayout search;

    /**
     * Holds the trimmed input text, set again on each search press.
     */
    public String number;
    /**
     * Accepts exactly ten digits starting with 7, 8 or 9. For example, 9876543210 matches, while
     * 6876543210 and 987654321 do not.
     */
    public final String MOBILEPATTERN = "^[789]\\d{9}$";

    public TextView numberText, operatorText, stateText, titleView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ctrue_activity_search_by_user);
        WVAE_MainApplication.logScreenView(this, "CTRUE_Caller_SearchByUser");

        titleView = (TextView) findViewById(R.id.title_head);
        titleView.setText(getString(R.string.mobile_location));
        titleView.setSelected(true);

        numberInput = findViewById(R.id.number);

        numberText = findViewById(R.id.text1);
        operatorText = findViewById(R.id.text2);
        stateText = findViewById(R.id.text3);

        search = findViewById(R.id.search);

        ImageView back = findViewById(R.id.iv_back);
        back.setOnClickListener(v -> {
            onBackPressed();
        });

        search.setOnClickListener(v -> {

            // Surrounding spaces are trimmed before validation, so " 9876543210 " is accepted.
            number = numberInput.getText().toString().trim();
            if (number.isEmpty()) {
                Toast.makeText(CTRUE_Caller_SearchByUser.this, "Please Enter Number", Toast.LENGTH_SHORT).show();
            } else if (number.equals("")) {
                Toast.makeText(CTRUE_Caller_SearchByUser.this, "Please Enter Valid Number", Toast.LENGTH_SHORT).show();
                numberText.setText("");
                operatorText.setText("");
                stateText.setText("");
                numberInput.requestFocus();
            } else if (number.matches(MOBILEPATTERN)) {
                InputMethodManager inputManager = (InputMethodManager)
                        getSystemService(Context.INPUT_METHOD_SERVICE);
                // Hides the keyboard so it does not cover the filled result rows.
                inputManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
                String prefix, linePrefix = "", operatorAndState;
                prefix = number;
                // A number that passed the pattern always has ten digits, so prefix becomes its
                // first four, such as 9876 for 9876543210.
                if (prefix.length() > 4)
                    prefix = prefix.substring(0, 4);
                else prefix = "";
                // Cleared first, so a number whose prefix the table lacks shows no earlier answer.
                numberText.setText("");
                operatorText.setText("");
                stateText.setText("");
                // Any failure opening or reading the asset, or splitting a matching line, is
                // swallowed by the empty catch below. The views then stay as they were at that
                // point.
                try {
                    // Each line of the table starts with a four-digit prefix, followed by operator and state
                    BufferedReader br = new BufferedReader(new InputStreamReader(getAssets().open
                            ("findcompany" + "/datacall.txt")));
                    String line;

                    // The whole file is scanned even after a hit, so when several lines share a
                    // prefix the last one decides what is shown.
                    while ((line = br.readLine()) != null) {
                        linePrefix = line;
                        // Lines of four characters or fewer get an empty prefix, which a
                        // four-digit number prefix never matches, so those lines are skipped.
                        if (linePrefix.length() > 4)
                            linePrefix = linePrefix.substring(0, 4);
                        else linePrefix = "";

                        // matches treats the table's prefix as a regular expression. For four
                        // plain digits it succeeds only on an identical prefix.
                        if (prefix.matches(linePrefix)) {
                            operatorAndState = line;
                            if (operatorAndState.length() > 4)
                                operatorAndState = operatorAndState.substring(0, 4);
                            else operatorAndState = "";
                            // Removes the leading "prefix," so the tokenizer sees
                            // "operator,state,...". For example, "9876,OpA,StateB" gives operator
                            // "OpA" and state "StateB".
                            operatorAndState = line.replaceFirst(operatorAndState + ",", "");
                            StringTokenizer tokenizer = new StringTokenizer(operatorAndState, ",");
                            // A matching line needs at least two fields after its prefix,
                            // otherwise nextToken throws into the catch below and the remaining
                            // lines are not read.
                            String operator = tokenizer.nextToken();
                            String state = tokenizer.nextToken();
                            numberText.setText(":  " + number);
                            operatorText.setText(":  " + operator);
                            stateText.setText(":  " + state);
                        }
                    }
                    br.close();
                } catch (Throwable t) {

                }

            } else {
                // Any non-empty input that fails the pattern clears the previous answer and
                // returns focus to the input.
                Toast.makeText(CTRUE_Caller_SearchByUser.this, "Please Enter Valid Number", Toast.LENGTH_SHORT).show();
                numberText.setText("");
                operatorText.setText("");
                stateText.setText("");
                numberInput.requestFocus();
            }
        });
        // The attached watcher's callbacks do nothing, so typing alone triggers no lookup until
        // search is pressed.
        numberInput.addTextChangedListener(new NoOpTextWatcher());


    }

    @Override
    public void onBackPressed() {
        // finish is deferred to the helper's onFinished callback. The last argument is the text of
        // the mobilelocator_back_inter string resource, handed to the helper.
        AdHelper.getInstance().loadInterstitialWithProgress(CTRUE_Caller_SearchByUser.this, new AdHelper.OnFinishedListener() {
            @Override
            public void onFinished() {
                finish();
            }
        }, getResources().getString(R.string.mobilelocator_back_inter));
    }
}
