/*
 * Reads an asset line by line, splits each line at commas and shows the first two fields as the
 * two text lines of a stock Android list row. A line "A,123" becomes place "A" and code "123", and
 * any further fields are ignored. The asset and the title are instance fields, so
 * CTRUE_ISD_Codes_List reuses the whole screen by setting them in its constructor, which runs
 * before onCreate reads them.
 */
package com.fenvenor.callapp.callerid.callername.numberlocator.phonetracker.CallerID.CTRUE_activity;

import android.os.Bundle;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.fenvenor.callapp.callerid.callername.numberlocator.phonetracker.ADCode.WVAE_MainApplication;
import com.fenvenor.callapp.callerid.callername.numberlocator.phonetracker.R;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import base.BaseActivity;

/**
 * Lists Indian cities with their STD codes, read from an asset of "place,code" lines.
 */
public class CTRUE_STD_Codes_List extends BaseActivity {
    public String assetName = "std_codes.txt";
    public int titleId = R.string.std_codes;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ctrue_activity_codes_list);
        // Logs under the runtime class name, so the ISD subclass is reported as itself.
        WVAE_MainApplication.logScreenView(this, getClass().getSimpleName());

        TextView title = findViewById(R.id.title_head);
        title.setText(getString(titleId));
        title.setSelected(true);
        findViewById(R.id.iv_back).setOnClickListener(v -> onBackPressed());

        ArrayList<Map<String, String>> rows = new ArrayList<>();
        try (BufferedReader br = new BufferedReader(new InputStreamReader(getAssets().open(assetName)))) {
            String line;
            while ((line = br.readLine()) != null) {
                String[] fields = line.split(",");
                Map<String, String> row = new HashMap<>();
                row.put("place", fields[0]);
                row.put("code", fields[1]);
                rows.add(row);
            }
        } catch (IOException e) {
            // A read failure is only logged; the rows read up to then are still shown, possibly
            // none.
            e.printStackTrace();
        }
        ((ListView) findViewById(R.id.listView)).setAdapter(new SimpleAdapter(this, rows,
                android.R.layout.simple_list_item_2, new String[]{"place", "code"},
                new int[]{android.R.id.text1, android.R.id.text2}));
    }
}
