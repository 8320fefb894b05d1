/*
 * Lets the user pick one post office from a list the caller passes in. The full list arrives as
 * the "postOffices" extra and stays in allPostOffices, while postOffices is the subset now shown.
 * filterList rebuilds that subset on every keystroke, together with a fresh adapter. A tap reads
 * the office at the tapped position from postOffices, so the list and the adapter must always be
 * replaced together. The chosen office's name, pin code and id go back to the caller as the
 * activity result.
 */
package com.fenvenor.callapp.callerid.callername.numberlocator.phonetracker.CallerID.CTRUE_activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.fenvenor.callapp.callerid.callername.numberlocator.phonetracker.ADCode.WVAE_MainApplication;
import com.fenvenor.callapp.callerid.callername.numberlocator.phonetracker.R;

import java.util.ArrayList;

import adapters.PostOfficeAdapter;
import models.District;

/**
 * Post office picker: lists the "postOffices" extra, filters them by name as the user types, and
 * returns the chosen office as "postOfficeName", "pincode" and "id".
 */
public class CTRUE_PostActivity extends AppCompatActivity {
    public ArrayList<District> allPostOffices;
    public ArrayList<District> postOffices;
    public ListView listView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ctrue_activity_grid);
        WVAE_MainApplication.logScreenView(this, "CTRUE_PostActivity");

        findViewById(R.id.iv_back).setOnClickListener(v -> onBackPressed());
        TextView titleView = findViewById(R.id.title_head);
        titleView.setText(getString(R.string.select_postofc));
        titleView.setSelected(true);

        allPostOffices = (ArrayList<District>) getIntent().getSerializableExtra("postOffices");
        // Starts as the same list object as allPostOffices, so before any typing the whole list
        // shows.
        postOffices = allPostOffices;
        listView = findViewById(R.id.listView);
        listView.setAdapter(new PostOfficeAdapter(this, postOffices));

        EditText searchInput = findViewById(R.id.search);
        searchInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Lowercased here, and filterList lowercases each office name, so matching ignores
                // case.
                filterList(s.toString().toLowerCase());
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        listView.setOnItemClickListener((parent, view, position, id) -> {
            District postOffice = postOffices.get(position);
            Intent intent = new Intent();
            intent.putExtra("postOfficeName", postOffice.officeName);
            intent.putExtra("pincode", postOffice.pincode);
            intent.putExtra("id", postOffice.id);
            // RESULT_OK tells the caller that the three extras hold a choice.
            setResult(RESULT_OK, intent);
            finish();
        });
    }

    /**
     * Case-insensitive substring match on the office name; an empty search text matches every
     * office, so typing "ko" and then erasing it restores the full list.
     */
    public void filterList(String searchText) {
        postOffices = new ArrayList<>();
        for (District postOffice : allPostOffices) {
            if (postOffice.officeName.toLowerCase().contains(searchText)) {
                postOffices.add(postOffice);
            }
        }
        listView.setAdapter(new PostOfficeAdapter(this, postOffices));
    }
}
