/*
 * Looks up every post office with a given pin code and lists them by office name. The query joins
 * Pincodes to States so that each row carries its state name. Offices go into postOffices and
 * state names into stateNames at the same index. This lets the tap handler send both values for
 * one position to CTRUE_PostDetailsActivity.
 */
package com.fenvenor.callapp.callerid.callername.numberlocator.phonetracker.CallerID.CTRUE_activity;

import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.fenvenor.callapp.callerid.callername.numberlocator.phonetracker.ADCode.WVAE_MainApplication;
import com.fenvenor.callapp.callerid.callername.numberlocator.phonetracker.R;

import java.util.ArrayList;

import adapters.PostOfficeAdapter;
import database.StatesDatabase;
import models.District;

/**
 * The post offices whose pin code is the "search_term" extra. A tap opens the office's details.
 */
public class CTRUE_SearchActivity extends AppCompatActivity {
    public ArrayList<District> postOffices = new ArrayList<>();
    public ArrayList<String> stateNames = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ctrue_activity_search);
        WVAE_MainApplication.logScreenView(this, "CTRUE_SearchActivity");

        String searchTerm = getIntent().getExtras().getString("search_term");
        findViewById(R.id.iv_back).setOnClickListener(v -> onBackPressed());
        TextView titleView = findViewById(R.id.title_head);
        titleView.setText(getString(R.string.title_search_result, searchTerm));
        titleView.setSelected(true);

        // The search term is bound as a query parameter, not concatenated, and the rows come back
        // sorted by office_name; column 3, the district, is stored in District.name.
        Cursor cursor = new StatesDatabase(this).getReadableDatabase().rawQuery("SELECT Pincodes.id,office_name,pincode,district,States.name FROM Pincodes JOIN States ON States.id = state_id WHERE pincode = ? ORDER BY office_name", new String[]{searchTerm});
        while (cursor.moveToNext()) {
            District postOffice = new District();
            postOffice.id = cursor.getInt(0);
            postOffice.officeName = cursor.getString(1);
            postOffice.pincode = cursor.getInt(2);
            postOffice.name = cursor.getString(3);
            postOffices.add(postOffice);
            // Added in the same loop pass as the office, which keeps both lists aligned by index.
            stateNames.add(cursor.getString(4));
        }
        cursor.close();

        ListView listView = findViewById(R.id.listView);
        // When the query returns no rows, the list shows the empty view instead.
        listView.setEmptyView(findViewById(R.id.emptyView));
        listView.setAdapter(new PostOfficeAdapter(this, postOffices));
        listView.setOnItemClickListener((parent, view, position, id) -> {
            Intent intent = new Intent(this, CTRUE_PostDetailsActivity.class);
            // The District goes in as a Serializable extra, which CTRUE_PostDetailsActivity reads
            // back with getSerializableExtra.
            intent.putExtra("post", postOffices.get(position));
            intent.putExtra("state", stateNames.get(position));
            startActivity(intent);
        });
    }
}
