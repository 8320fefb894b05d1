/*
 * Lets the user pick a mobile operator from a fixed menu and opens that operator's USSD code list.
 * Each menu row calls openCodes with a hard-coded label. The label travels as the "name" extra to
 * CTRUE_ActivityUSSDCodes, which uses it as both the title and the lookup key in the codes asset.
 * The back icon and the back key both just finish this screen.
 */
package com.fenvenor.callapp.callerid.callername.numberlocator.phonetracker.CallerID.CTRUE_activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenvenor.callapp.callerid.callername.numberlocator.phonetracker.R;

import base.BaseActivity;

public class CTRUE_ActivityUssdCodesFirst extends BaseActivity {

    /**
     * Both views are selected in onCreate so that marquee-ellipsized text can scroll.
     */
    public TextView title_head,tata;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ctrue_activity_ussd_codes_first);
        com.fenvenor.callapp.callerid.callername.numberlocator.phonetracker.ADCode.WVAE_MainApplication.logScreenView(CTRUE_ActivityUssdCodesFirst.this, CTRUE_ActivityUssdCodesFirst.class.getSimpleName());


        tata = findViewById(R.id.tata);

        title_head = findViewById(R.id.title_head);
        title_head.setText(getString(R.string.title_ussd));
        title_head.setSelected(true);
        // A TextView scrolls in marquee mode only while selected, so this call is what makes long
        // text move when the layout sets that ellipsize mode.
        tata.setSelected(true);
        ((ImageView) findViewById(R.id.iv_back)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        // Every label passed below must match an asset key character for character, including case
        // and the space inside one label; a mismatch gives an empty list on the next screen, not
        // an error here.
        findViewById(R.id.ll_aircel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openCodes(CTRUE_ActivityUssdCodesFirst.this, "Aircel");
            }
        });
        findViewById(R.id.ll_airtel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openCodes(CTRUE_ActivityUssdCodesFirst.this, "Airtel");
            }
        });
        findViewById(R.id.ll_bsnl).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openCodes(CTRUE_ActivityUssdCodesFirst.this, "BSNL");
            }
        });
        findViewById(R.id.ll_idea).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openCodes(CTRUE_ActivityUssdCodesFirst.this, "Idea");

            }
        });
        findViewById(R.id.ll_reliance).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openCodes(CTRUE_ActivityUssdCodesFirst.this, "Reliance");
            }
        });
        findViewById(R.id.ll_telenor).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openCodes(CTRUE_ActivityUssdCodesFirst.this, "Telenor");
            }
        });
        findViewById(R.id.ll_vodafone).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openCodes(CTRUE_ActivityUssdCodesFirst.this, "Vodafone");
            }
        });
        findViewById(R.id.ll_tata_docomo).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openCodes(CTRUE_ActivityUssdCodesFirst.this, "Tata Docomo");
            }
        });
        findViewById(R.id.ll_nine_mobile).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openCodes(CTRUE_ActivityUssdCodesFirst.this, "Ninemobile");
            }
        });

    }

    /**
     * Static so that any listener can call it with the activity as context. It does not finish
     * this screen, so pressing back from the codes list returns here.
     */
    public static void openCodes(CTRUE_ActivityUssdCodesFirst activity, String name) {
        Intent intent = new Intent(activity, CTRUE_ActivityUSSDCodes.class);
        intent.putExtra("name", name);
        activity.startActivity(intent);
    }

    @Override
    public final void onBackPressed() {
        this.finish();
    }
}
