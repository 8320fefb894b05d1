/*
 * Shows a searchable list of states passed in by the caller and returns the tapped state's id and
 * name. allStates keeps the full list, while states is the list the adapter shows. Typing filters
 * by case-insensitive substring once input pauses for 200 milliseconds. A click reads both extras
 * from states at the clicked position, so the pick matches what is displayed.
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

import adapters.StateAdapter;

import models.State;

import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

import androidx.appcompat.app.AppCompatActivity;

public class CTRUE_GridActivity extends AppCompatActivity {

    public ListView listView;
    public EditText searchInput;
    /**
     * Holds the full list from the intent extra myList. filterStates never edits it, so each
     * filter starts again from every state.
     */
    public ArrayList<State> allStates;
    /**
     * Holds the shown list. Clicks index into it, so it must stay the one handed to the current
     * adapter.
     */
    public ArrayList<State> states;
    public StateAdapter adapter;
    public TextView titleView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ctrue_activity_grid);
        WVAE_MainApplication.logScreenView(this, "CTRUE_GridActivity");

        ImageView imageView = findViewById(R.id.iv_back);
        imageView.setOnClickListener(v -> onBackPressed());
        titleView = (TextView) findViewById(R.id.title_head);
        titleView.setText(getString(R.string.title_sel_state));
        titleView.setSelected(true);
        Intent i1 = getIntent();

        // The caller must put an ArrayList of State under the key myList.
        states = (ArrayList<State>) i1.getSerializableExtra("myList");
        allStates = states;
        adapter = new StateAdapter(CTRUE_GridActivity.this, states);
        listView = (ListView) findViewById(R.id.listView);
        listView.setAdapter(adapter);

        searchInput = findViewById(R.id.search);

        searchInput.addTextChangedListener(new GridSearchWatcher());

        listView.setOnItemClickListener((parent, view, position, id) -> {
            Intent intent = new Intent();
            // The caller receives the id under stateId and the name under stateName, with
            // RESULT_OK.
            intent.putExtra("stateId", states.get(position).id);
            intent.putExtra("stateName", states.get(position).name);
            setResult(RESULT_OK, intent);
            onBackPressed();
        });
    }

    @Override
    public void onBackPressed() {
        finish();
    }

    /**
     * Scans allStates and keeps each state whose lowercased name contains the lowercased search
     * text. For example, with "ka" a name such as Karnataka is kept. Because it restarts from the
     * full list, deleting characters widens the result.
     */
    public void filterStates() {
        ArrayList<State> filteredList = new ArrayList<>();
        states = allStates;
        String searchText = searchInput.getText().toString();
        for (State state : states) {
            if (state.name.toLowerCase().contains(searchText.toLowerCase())) {
                filteredList.add(state);
            }
        }
        states = searchText != "" ? filteredList : allStates;

        // A fresh adapter keeps the adapter and the states field on the same list after each
        // filter.
        adapter = new StateAdapter(CTRUE_GridActivity.this, states);
        listView = (ListView) findViewById(R.id.listView);
        listView.setAdapter(adapter);
    }

    public final class GridSearchWatcher implements TextWatcher {
        /**
         * Holds the pending delayed filter. Each keystroke cancels it, so one burst of typing
         * leads to a single filter run.
         */
        public Timer timer = new Timer();

        public GridSearchWatcher() {
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            if (s.length() != 0) {
                // Restart the delay so filtering runs only after typing pauses
                timer.cancel();
                // A Timer cannot schedule after cancel, so a new one replaces it.
                timer = new Timer();
                timer.schedule(new TimerTask() {
                    @Override
                    public void run() {
                        // Timer tasks run off the UI thread, and filterStates changes views, so it
                        // is posted to the UI thread.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                filterStates();
                            }
                        });
                    }
                }, 200);
            } else {
                // An emptied box is filtered immediately, which shows every state again.
                filterStates();
            }
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    }
}
