/*
 * Shows the USSD codes of one mobile operator. The operator label arrives as the "name" intent
 * extra, becomes the screen title, and is used as the key into a bundled JSON asset. Each object
 * in that key's array carries "name" and "code" strings and becomes one list entry. The entries
 * are shown in a vertical RecyclerView through UssdCodeAdapter. A parse failure is caught, so the
 * screen stays open and shows an empty or partly filled list.
 */
package com.fenvenor.callapp.callerid.callername.numberlocator.phonetracker.CallerID.CTRUE_activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.DefaultItemAnimator;

import com.fenvenor.callapp.callerid.callername.numberlocator.phonetracker.R;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

import adapter.UssdCodeAdapter;
import base.BaseActivity;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CTRUE_ActivityUSSDCodes extends BaseActivity {

    /**
     * Filled once in onCreate before the adapter is built, and the adapter is handed this same
     * list.
     */
    public ArrayList<model.UssdCode> codes;

    public RecyclerView recyclerView;
    public TextView title_head;
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ctrue_activity_ussd_codes);
        com.fenvenor.callapp.callerid.callername.numberlocator.phonetracker.ADCode.WVAE_MainApplication.logScreenView(CTRUE_ActivityUSSDCodes.this, CTRUE_ActivityUSSDCodes.class.getSimpleName());

        ((ImageView) findViewById(R.id.iv_back)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        // The label serves as both title and JSON key, so it must match a key in the asset
        // exactly.
        String name = getIntent().getStringExtra("name");
        title_head = findViewById(R.id.title_head);
        title_head.setText(name);
        title_head.setSelected(true);
        recyclerView = findViewById(R.id.my_recycler_view);
        // Content changes never resize the RecyclerView itself, so layout can skip remeasuring it.
        recyclerView.setHasFixedSize(true);
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(CTRUE_ActivityUSSDCodes.this, RecyclerView.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());

        codes = new ArrayList<>();
        try {
            // The codes of every operator are stored in one asset, keyed by operator name
            String json = null;
            try {
                InputStream is = getAssets().open("all_ussd_codes.json");
                // available() is taken as the asset's full length, so the whole file goes into one
                // buffer with a single read call.
                int size = is.available();
                byte[] buffer = new byte[size];
                is.read(buffer);
                is.close();
                json = new String(buffer, "UTF-8");
            } catch (IOException ex) {
                ex.printStackTrace();

            }
            JSONObject jsonObject = new JSONObject(json);
            // A missing operator key throws JSONException, which is caught below, and the screen
            // then shows an empty list.
            JSONArray jsonArray = jsonObject.getJSONArray(name);
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject object = jsonArray.getJSONObject(i);
                // Each entry needs both a "name" and a "code" string; an entry lacking either
                // stops the loop there and keeps the entries already added.
                codes.add(new model.UssdCode(object.getString("name"), object.getString("code")));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        UssdCodeAdapter adapter = new UssdCodeAdapter(codes);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public final void onBackPressed() {
        this.finish();
    }
}
