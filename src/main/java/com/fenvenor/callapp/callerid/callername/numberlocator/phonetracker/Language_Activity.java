/*
 * Lets the user pick one of five interface languages, saving each tap at once through
 * LanguagePrefs and applying the stored code only when Next is pressed. onCreate reads the stored
 * code to highlight the matching row. Every tap and the initial highlight go through
 * resetSelection first, so a single row looks selected. Next applies the locale with
 * X_LaunchActivity.applyLocale, opens W_MainActivity and finishes. When started with flag_out set
 * to yes, as X_LaunchActivity.openNextScreen does on first launch, Next also writes language_shown
 * under myKey in the sharedPrefs file, which openNextScreen checks to skip this screen later, and
 * back is ignored.
 */
package com.fenvenor.callapp.callerid.callername.numberlocator.phonetracker;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.airbnb.lottie.LottieAnimationView;
import com.fenvenor.callapp.callerid.callername.numberlocator.phonetracker.ADCode.WVAE_MainApplication;
import com.fenvenor.callapp.callerid.callername.numberlocator.phonetracker.CallerID.CTRUE_activity.W_MainActivity;

import app.misc.LanguagePrefs;

public class Language_Activity extends AppCompatActivity {

    /**
     * Rows one to five stand for en, hi, ar, fr and pt in that order, and each selectionMark with
     * the same number is that row's check image.
     */
    public RelativeLayout languageOption1, languageOption2, languageOption3, languageOption4, languageOption5;
    public ImageView selectionMark1, selectionMark2, selectionMark3, selectionMark4, selectionMark5;
    public LottieAnimationView nextButton;
    public TextView titleView;

    /**
     * Holds the flag_out extra, which is null when the starting intent has none; the Next and back
     * handlers check for null before comparing with yes.
     */
    public String flagOut;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_language);


        WVAE_MainApplication.logScreenView(this, "Language_Activity");

        flagOut = getIntent().getStringExtra("flag_out");

        nextButton = findViewById(R.id.tv_next);

        titleView = findViewById(R.id.title_head);
        titleView.setText(getString(R.string.title_sel_lang));
        titleView.setSelected(true);

        languageOption1 = findViewById(R.id.lan1);
        languageOption2 = findViewById(R.id.lan2);
        languageOption3 = findViewById(R.id.lan3);
        languageOption4 = findViewById(R.id.lan4);
        languageOption5 = findViewById(R.id.lan5);

        selectionMark1 = findViewById(R.id.sel1);
        selectionMark2 = findViewById(R.id.sel2);
        selectionMark3 = findViewById(R.id.sel3);
        selectionMark4 = findViewById(R.id.sel4);
        selectionMark5 = findViewById(R.id.sel5);

        nextButton = findViewById(R.id.tv_next);

        // A stored code other than the five leaves every row with the layout's own look, since
        // resetSelection is then never called here.
        String lang = LanguagePrefs.getLanguage(getApplicationContext());
        if (lang.equals("en")) {
            resetSelection();
            selectionMark1.setImageResource(R.drawable.selecter);
            languageOption1.setBackgroundResource(R.drawable.bg_drawable_selector);
        } else if (lang.equals("hi")) {
            resetSelection();
            selectionMark2.setImageResource(R.drawable.selecter);
            languageOption2.setBackgroundResource(R.drawable.bg_drawable_selector);
        } else if (lang.equals("ar")) {
            resetSelection();
            selectionMark3.setImageResource(R.drawable.selecter);
            languageOption3.setBackgroundResource(R.drawable.bg_drawable_selector);
        } else if (lang.equals("fr")) {
            resetSelection();
            selectionMark4.setImageResource(R.drawable.selecter);
            languageOption4.setBackgroundResource(R.drawable.bg_drawable_selector);
        } else if (lang.equals("pt")) {
            resetSelection();
            selectionMark5.setImageResource(R.drawable.selecter);
            languageOption5.setBackgroundResource(R.drawable.bg_drawable_selector);
        }

        // Each tap saves its code right away, but resources keep the old locale until Next calls
        // applyLocale; tapping fr and then hi leaves hi stored.
        languageOption1.setOnClickListener(v -> {
            resetSelection();
            selectionMark1.setImageResource(R.drawable.selecter);
            languageOption1.setBackgroundResource(R.drawable.bg_drawable_selector);

            LanguagePrefs.setLanguage(getApplicationContext(), "en");
        });

        languageOption2.setOnClickListener(v -> {
            resetSelection();
            selectionMark2.setImageResource(R.drawable.selecter);
            languageOption2.setBackgroundResource(R.drawable.bg_drawable_selector);

            LanguagePrefs.setLanguage(getApplicationContext(), "hi");
        });

        languageOption3.setOnClickListener(v -> {
            resetSelection();
            selectionMark3.setImageResource(R.drawable.selecter);
            languageOption3.setBackgroundResource(R.drawable.bg_drawable_selector);

            LanguagePrefs.setLanguage(getApplicationContext(), "ar");
        });

        languageOption4.setOnClickListener(v -> {
            resetSelection();
            selectionMark4.setImageResource(R.drawable.selecter);
            languageOption4.setBackgroundResource(R.drawable.bg_drawable_selector);

            LanguagePrefs.setLanguage(getApplicationContext(), "fr");
        });

        languageOption5.setOnClickListener(v -> {
            resetSelection();
            selectionMark5.setImageResource(R.drawable.selecter);
            languageOption5.setBackgroundResource(R.drawable.bg_drawable_selector);

            LanguagePrefs.setLanguage(getApplicationContext(), "pt");
        });

        nextButton.setOnClickListener(v -> {
            // Remember that the first-run language screen has been completed
            if (flagOut != null && flagOut.equals("yes")) {
                // Any other value under myKey sends the next launch back to this screen, including
                // the default ___ that openNextScreen reads when the key is absent.
                SharedPreferences.Editor editor = getSharedPreferences("sharedPrefs", MODE_PRIVATE).edit();
                editor.putString("myKey", "language_shown");
                editor.apply();
            }

            // Reads the code back from LanguagePrefs, so if no row was tapped this applies the
            // code that was already stored.
            String langCode = LanguagePrefs.getLanguage(getApplicationContext());
            X_LaunchActivity.applyLocale(getResources(), langCode);

            startActivity(new Intent(this, W_MainActivity.class));
            // Finishing keeps this screen off the back stack behind the main screen.
            finish();
        });


    }


    /**
     * Sets all five marks to the unselected image and all five rows to the plain background;
     * callers then paint one row, so only that row looks chosen.
     */
    public final void resetSelection() {
        selectionMark1.setImageResource(R.drawable.unseletcor);
        selectionMark2.setImageResource(R.drawable.unseletcor);
        selectionMark3.setImageResource(R.drawable.unseletcor);
        selectionMark4.setImageResource(R.drawable.unseletcor);
        selectionMark5.setImageResource(R.drawable.unseletcor);
        languageOption1.setBackgroundResource(R.drawable.bg_drawable);
        languageOption2.setBackgroundResource(R.drawable.bg_drawable);
        languageOption3.setBackgroundResource(R.drawable.bg_drawable);
        languageOption4.setBackgroundResource(R.drawable.bg_drawable);
        languageOption5.setBackgroundResource(R.drawable.bg_drawable);
    }

    @Override
    public final void onResume() {
        super.onResume();
    }

    @Override
    public final void onBackPressed() {
        // Back is ignored while the language is chosen on first launch
        if (flagOut != null && flagOut.equals("yes")) {
        } else {
            // Outside first launch, back closes the screen, and a code saved by a tap stays stored
            // even though applyLocale did not run.
            finish();
        }

    }
}
