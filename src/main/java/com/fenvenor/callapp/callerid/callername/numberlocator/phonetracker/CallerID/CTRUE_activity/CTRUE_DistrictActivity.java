/*
 * Shows a searchable list of districts passed in by the caller and returns the chosen district's
 * name as the activity result. The full list is kept in allDistricts, while districts holds what
 * the adapter currently shows. Typing filters by case-insensitive substring after a 200
 * millisecond pause. A tap reads the name from the shown list at the tapped position.
 */
package com.fenvenor.callapp.callerid.callername.numberlocator.phonetracker.CallerID.CTRUE_activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.fenvenor.callapp.callerid.callername.numberlocator.phonetracker.ADCode.WVAE_MainApplication;
import com.fenvenor.callapp.callerid.callername.numberlocator.phonetracker.R;

import adapters.DistrictAdapter;

import models.District;

import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

import androidx.appcompat.app.AppCompatActivity;

public class CTRUE_DistrictActivity extends AppCompatActivity {

    public ListView listView;
    public EditText searchInput;
    /**
     * Holds the full list received from the intent. filterList builds new lists instead of editing
     * this one, so it stays complete.
     */
    public ArrayList<District> allDistricts;
    /**
     * Holds the list currently shown. Item clicks index into it, so it must always be the same
     * list the adapter was built with.
     */
    public ArrayList<District> districts;
    public TextView titleView;

    public DistrictAdapter adapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ctrue_activity_grid);
        WVAE_MainApplication.logScreenView(this, "CTRUE_DistrictActivity");
        ImageView imageView = findViewById(R.id.iv_back);
        imageView.setOnClickListener(v -> onBackPressed());
        titleView = (TextView) findViewById(R.id.title_head);
        titleView.setText(getString(R.string.title_sel_district));
        titleView.setSelected(true);
        Intent i1 = getIntent();
        // The caller must put an ArrayList of District under the key districts.
        districts = (ArrayList<District>) i1.getSerializableExtra("districts");
        allDistricts = districts;

        adapter = new DistrictAdapter(CTRUE_DistrictActivity.this, districts);
        listView = findViewById(R.id.listView);
        listView.setAdapter(adapter);

        searchInput = findViewById(R.id.search);

        searchInput.addTextChangedListener(new DistrictSearchWatcher());

        listView.setOnItemClickListener((parent, view, position, id) -> {
            Intent intent = new Intent();
            // position counts within the filtered list, so the name comes from districts and not
            // from allDistricts. The caller reads it under districtName, with RESULT_OK.
            intent.putExtra("districtName", districts.get(position).name);
            setResult(RESULT_OK, intent);
            onBackPressed();
        });
    }

    @Override
    public void onBackPressed() {
        finish();
    }

    /**
     * Rebuilds the shown list from the full one each time, so deleting letters widens the result
     * again. An empty search keeps every district, since every name contains the empty string. For
     * example, "pur" keeps names containing Pur, pur or PUR.
     */
    public void filterList() {
        ArrayList<District> filteredList = new ArrayList<>();
        districts = allDistricts;
        String searchText = searchInput.getText().toString();
        for (District district : districts) {
            if (district.name.toLowerCase().contains(searchText.toLowerCase())) {
                filteredList.add(district);
            }
        }

        districts = filteredList;

        // A new adapter is set rather than updating the old one, which keeps adapter and districts
        // on the same list.
        adapter = new DistrictAdapter(CTRUE_DistrictActivity.this, districts);
        listView = findViewById(R.id.listView);
        listView.setAdapter(adapter);
    }

    public final class DistrictSearchWatcher implements TextWatcher {
        /**
         * Holds the timer with the pending delayed filter, so after a burst of typing only the
         * last scheduled task runs.
         */
        public Timer timer = new Timer();

        public DistrictSearchWatcher() {
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            if (s.length() != 0) {
                searchInput.getText().toString();
                // Restart the delay so filtering runs only after typing pauses
                timer.cancel();
                // A cancelled Timer accepts no new tasks, so a fresh one replaces it.
                timer = new Timer();
                timer.schedule(new TimerTask() {
                    @Override
                    public void run() {
                        // The TimerTask runs on the timer's own thread, so the filter is posted
                        // back to the UI thread before it touches the list view.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                filterList();
                            }
                        });
                    }
                }, 200);
            } else {
                // Clearing the box filters at once, without the delay, and brings back the whole
                // list.
                filterList();
            }
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    }
}
