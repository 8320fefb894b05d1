/*
 * Lets the user pick a state, then a district, then a post office, and then shows the chosen
 * office's pin code, which can be copied, shared or opened in more detail. onCreate loads the
 * States table once and hides the district row, the post-office row and the pin card. It then
 * gives each selector a click handler that opens a picker with request code 11, 22 or 33.
 * onActivityResult handles each code in turn: it fills the matching field, queries the next level
 * from the Pincodes table and reveals the next row. The fields stateId, districtName,
 * postOfficeName and postOfficeId carry the selection between these callbacks, so each step
 * depends on the earlier ones having filled them.
 */
package com.fenvenor.callapp.callerid.callername.numberlocator.phonetracker.CallerID.CTRUE_activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.content.res.Resources;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.google.android.material.snackbar.Snackbar;
import com.fenvenor.callapp.callerid.callername.numberlocator.phonetracker.ADCode.WVAE_MainApplication;
import com.fenvenor.callapp.callerid.callername.numberlocator.phonetracker.R;

import java.util.ArrayList;

import database.StatesDatabase;
import androidx.appcompat.app.AppCompatActivity;
import models.District;
import models.State;

public class CTRUE_MainActivity_pincode extends AppCompatActivity {
    /**
     * Set from the state picker's result and used as the state filter in both the district query
     * and the post-office query; it is -1 if the "stateId" extra is missing.
     */
    public Integer stateId;
    public String stateName;
    public String districtName;
    /**
     * Filled only by a post-office result (request 33), with -1 as the default, and later passed
     * to dbHelper.getPostOffice by the view-more handler.
     */
    public Integer postOfficeId;
    public String postOfficeName;
    public ArrayList<State> states;
    public ArrayList<District> districts;
    /**
     * Holds District objects used as post-office rows, with only id, officeName and pincode
     * filled, not name.
     */
    public ArrayList<District> post_offices;
    public StatesDatabase dbHelper;
    public TextView button;
    public Intent intent;
    public TextView titleText;
    public TextView pincodeText;
    public LinearLayout pinLayout;
    public LinearLayout districtLayout;
    public LinearLayout postLayout;
    public TextView districtLabel;
    public TextView postLabel;
    public TextView districtText;
    public TextView postText;

    @Override
    public final void onActivityResult(int request, int result, Intent data) {
        super.onActivityResult(request, result, data);
        // A cancelled picker leaves the current selection and the row visibility unchanged.
        if (result == RESULT_OK) {
            // These codes match the startActivityForResult calls in onCreate: 11 for the state
            // picker, 22 for the district picker and 33 for the post-office picker.
            if (request == 11) {
                // A state was picked: load its districts
                stateId = data.getIntExtra("stateId", -1);
                stateName = data.getStringExtra("stateName");
                button.setText(stateName);
                districtLabel.setVisibility(View.VISIBLE);
                districtLayout.setVisibility(View.VISIBLE);
                districtText.setVisibility(View.VISIBLE);
                // A new state makes the earlier district's post offices and pin code stale, so the
                // post row and the pin card are hidden again until a new district is picked.
                postLabel.setVisibility(View.GONE);
                postLayout.setVisibility(View.GONE);
                postText.setVisibility(View.GONE);
                pinLayout.setVisibility(View.GONE);
                ArrayList districtList = new ArrayList();
                // The table holds one row per post office, so distinct() reduces the result to one
                // row per district name.
                Cursor cursor = dbHelper.getReadableDatabase().rawQuery("SELECT distinct(district) FROM Pincodes where state_id = " + stateId, null);
                // moveToFirst returns false on an empty result, which leaves districts as an empty
                // list rather than null.
                if (cursor.moveToFirst()) {
                    do {
                        District district = new District();
                        district.name = cursor.getString(0);

                        districtList.add(district);
                    } while (cursor.moveToNext());
                }
                cursor.close();
                // The whole list is replaced, so the next district picker sees only the districts
                // of the newly chosen state.
                districts = districtList;
            } else if (request == 22) {
                // A district was picked: load its post offices
                districtName = data.getStringExtra("districtName");
                districtText.setText(districtName);
                postLabel.setVisibility(View.VISIBLE);
                postLayout.setVisibility(View.VISIBLE);
                postText.setVisibility(View.VISIBLE);
                pinLayout.setVisibility(View.GONE);
                ArrayList postOfficeList = new ArrayList();
                // The query selects columns id, office_name and pincode in that order, which the
                // getInt(0), getString(1) and getInt(2) calls below depend on. Ordering by
                // office_name gives the picker an alphabetical list.
                Cursor cursor = dbHelper.getReadableDatabase().rawQuery("SELECT id,office_name,pincode FROM Pincodes where state_id = " + stateId + " AND district = ? order by office_name", new String[]{String.valueOf(districtName)});
                if (cursor.moveToFirst()) {
                    do {
                        District postOffice = new District();
                        postOffice.id = cursor.getInt(0);
                        postOffice.officeName = cursor.getString(1);
                        postOffice.pincode = cursor.getInt(2);

                        postOfficeList.add(postOffice);
                    } while (cursor.moveToNext());
                }
                cursor.close();
                post_offices = postOfficeList;
                ((TextView) findViewById(R.id.textViewDistrict)).setText(districtName);
            } else if (request == 33) {
                // A post office was picked: show its pin code
                postOfficeName = data.getStringExtra("postOfficeName");
                // The pin code falls back to -1 when the extra is missing, and that value would
                // then be shown as text on the card.
                Integer pincode = data.getIntExtra("pincode", -1);
                postOfficeId = data.getIntExtra("id", -1);
                postText.setText(postOfficeName);
                pincodeText = (TextView) findViewById(R.id.textViewPincode);
                pincodeText.setText(String.valueOf(pincode));
                ((TextView) findViewById(R.id.textViewName)).setText(postOfficeName);
                ((TextView) findViewById(R.id.textViewDistrict)).setText(districtName);
                // The pin card becomes visible only at this point, after a state, a district and a
                // post office have all been chosen.
                pinLayout.setVisibility(View.VISIBLE);
            }
        }
    }


    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.ctrue_activity_main_pincode);
        WVAE_MainApplication.logScreenView(this, "CTRUE_MainActivity_pincode");

        districtLabel = (TextView) findViewById(R.id.txtdistrict);
        postLabel = (TextView) findViewById(R.id.txtpost);

        titleText = findViewById(R.id.title_head);
        titleText.setText(getString(R.string.title_sel_state));
        titleText.setSelected(true);
        ((ImageView) findViewById(R.id.iv_back)).setOnClickListener(v -> {
            onBackPressed();
        });

        ScrollView scrollView = (ScrollView) findViewById(R.id.ScrollView01);
        ImageView copyButton = (ImageView) findViewById(R.id.bCopy);
        ImageView shareButton = (ImageView) findViewById(R.id.bShare);

        districtText = findViewById(R.id.buttonDistrict);
        districtLayout = findViewById(R.id.district);
        postText = findViewById(R.id.buttonPost);
        postLayout = findViewById(R.id.post);
        pinLayout = findViewById(R.id.pinLinearView);

        TextView districtTextView = (TextView) findViewById(R.id.textViewDistrict);
        TextView nameTextView = (TextView) findViewById(R.id.textViewName);
        pincodeText = (TextView) findViewById(R.id.textViewPincode);

        // This one helper serves the States query here, both queries in onActivityResult and the
        // view-more lookup.
        dbHelper = new StatesDatabase(this);

        ArrayList states_List = new ArrayList();
        SQLiteDatabase read = dbHelper.getReadableDatabase();
        // Column 0 arrives as a string and is parsed into the integer id, and column 1 becomes the
        // state name.
        Cursor data = read.rawQuery("SELECT * FROM States", null);
        if (data.moveToFirst()) {
            do {
                State st = new State();
                st.id = Integer.parseInt(data.getString(0));
                st.name = data.getString(1);
                data.getString(2);
                states_List.add(st);
            } while (data.moveToNext());
        }
        data.close();
        // The list is built once per creation and passed to every launch of the state picker.
        states = states_List;

        button = findViewById(R.id.button);
        button.setOnClickListener(r -> {
            intent = new Intent(CTRUE_MainActivity_pincode.this, CTRUE_GridActivity.class);
            intent.putExtra("myList", states);
            startActivityForResult(intent, 11);
            // The district prompt is reset as soon as the picker opens, even if the user then
            // cancels. The rows and lists stay as they were until a result arrives.
            districtText.setText(getString(R.string.select_district));
        });

        // The district row stays hidden until a state result arrives, and that same result is what
        // fills districts.
        districtLabel.setVisibility(View.GONE);
        districtLayout.setVisibility(View.GONE);
        districtText.setVisibility(View.GONE);
        districtText.setOnClickListener(v -> {
            intent = new Intent(CTRUE_MainActivity_pincode.this, CTRUE_DistrictActivity.class);
            intent.putExtra("districts", districts);
            startActivityForResult(intent, 22);
            // Reopening the district picker resets the post-office prompt and hides the pin card,
            // so an old pin code is never shown beside a new district.
            postText.setText(R.string.select_postofc);
            pinLayout.setVisibility(View.GONE);
        });

        postText.setVisibility(View.GONE);
        postLabel.setVisibility(View.GONE);
        postLayout.setVisibility(View.GONE);
        postText.setOnClickListener(v -> {
            intent = new Intent(CTRUE_MainActivity_pincode.this, CTRUE_PostActivity.class);
            // post_offices is filled by the request 22 result, and the post row only becomes
            // visible once that result has arrived.
            intent.putExtra("postOffices", post_offices);
            startActivityForResult(intent, 33);
        } );

        pinLayout = (LinearLayout) findViewById(R.id.pinLinearView);
        pinLayout.setVisibility(View.GONE);

        ImageView copy = findViewById(R.id.bCopy);
        copy.setOnClickListener(v ->{
            ClipboardManager clipboard = (ClipboardManager) getSystemService("clipboard");
            // The copied text is whatever pincodeText currently displays, with "PIN CODE:" as the
            // clip label.
            ClipData clip = ClipData.newPlainText("PIN CODE:", pincodeText.getText());
            clipboard.setPrimaryClip(clip);
            Snackbar.make(findViewById(R.id.ActivityMain), "Copied", Snackbar.LENGTH_SHORT).show();
        });

        ImageView shareCode = findViewById(R.id.bShare);
        shareCode.setOnClickListener(v -> {
                    Intent sharingIntent = new Intent("android.intent.action.SEND");
                    sharingIntent.setType("text/plain");
                    Resources resources = getResources();
                    sharingIntent.putExtra("android.intent.extra.SUBJECT", "" + resources.getString(com.fenvenor.callapp.callerid.callername.numberlocator.phonetracker.R.string.app_name));
                    // The message is built from the current pin code, postOfficeName and
                    // districtName. The same pin code is appended as the query of the lookup URL.
                    sharingIntent.putExtra("android.intent.extra.TEXT", "\nPin Code: " + pincodeText.getText() + " \nPost Office: " + postOfficeName + " \nDistrict: " + districtName + " \nURL: " + "https://pincodelookup.com/pincode-search?q=" + pincodeText.getText());
                    this.startActivity(Intent.createChooser(sharingIntent ,"choose one"));
                });

        LinearLayout viewMoreBtn = (LinearLayout) findViewById(R.id.ViewMoreBtn);
        viewMoreBtn.setOnClickListener(v -> {
            // This looks up the full record for the office chosen by the last request 33 result.
            District postOffice = dbHelper.getPostOffice(postOfficeId);
            intent = new Intent(CTRUE_MainActivity_pincode.this, CTRUE_PostDetailsActivity.class);
            intent.putExtra("post", postOffice);
            // The state name is sent as its own extra because post-office rows built here carry no
            // state field.
            intent.putExtra("state", stateName);
            startActivity(intent);
        });
    }

    @Override
    public final void onBackPressed() {
        // finish closes this screen directly and discards the current selection.
        finish();
    }

}
