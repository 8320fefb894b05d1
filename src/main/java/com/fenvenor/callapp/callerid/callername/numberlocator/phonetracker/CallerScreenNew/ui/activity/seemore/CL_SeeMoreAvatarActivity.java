/*
 * Shows a two-column grid of avatar choices built from the theme database's downloaded entries
 * plus every file in the picked-image directory, reversed before display. Taps go to an
 * AvatarClickListener bound to this activity, and the back arrow calls onBackPressed.
 */
package com.fenvenor.callapp.callerid.callername.numberlocator.phonetracker.CallerScreenNew.ui.activity.seemore;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapters.TextAdapter;
import app.android.AppHelpers;
import app.callscreen.ThemeApplication;

import com.fenvenor.callapp.callerid.callername.numberlocator.phonetracker.ADCode.WVAE_MainApplication;
import com.fenvenor.callapp.callerid.callername.numberlocator.phonetracker.R;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;

import base.BaseActivity;

import models.PremiumThemeModel;

import callbacks.AvatarClickListener;

public class CL_SeeMoreAvatarActivity extends BaseActivity {
    public ArrayList avatars;
    public TextView titleView;
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_see_more_avatar);
        WVAE_MainApplication.logScreenView(this, "CL_SeeMoreAvatarActivity");
        titleView = findViewById(R.id.title_head);
        titleView.setText(R.string.avatar);
        titleView.setSelected(true);
        ImageView imageButton = findViewById(R.id.iv_back);
        imageButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        ArrayList avtList = new ArrayList();
        TextAdapter textAdapter = new TextAdapter();
        textAdapter.clickCallback = new AvatarClickListener(this);
        // Picked files are appended to this same returned list, so they follow the database
        // entries.
        avtList = ThemeApplication.themeDb.getAllDownloaded();
        String filePath = AppHelpers.getImagePickedDir(getApplicationContext());
        File directory = new File(filePath);
        // listFiles gives null for a missing or unreadable directory, and the check then keeps
        // only the database entries.
        File[] files = directory.listFiles();
        if (files != null) {
            for (File file : files) {
                // The full file path goes in the last constructor argument.
                avtList.add(new PremiumThemeModel(0, 0, 3, "", "", file.toString()));
            }
        }
        avatars = avtList;
        // Reversing puts the last-added items first: database [A, B] plus files [f1, f2] builds
        // [A, B, f1, f2] and shows as [f2, f1, B, A].
        Collections.reverse(avatars);
        RecyclerView recyclerView = findViewById(R.id.rcvSeeMore);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 2, GridLayoutManager.VERTICAL, false));
        recyclerView.setAdapter(textAdapter);
        ArrayList items = textAdapter.items;
        // The adapter's own list is refilled in place after it is attached, so
        // notifyDataSetChanged is needed for the grid to draw the new items.
        items.clear();
        items.addAll(avatars);
        textAdapter.notifyDataSetChanged();
    }
}
