/*
 * Lists background choices in a two-column grid: entries the theme database returns from
 * getAllDownloaded, then each file from the background directory, with the whole list reversed. A
 * BackgroundClickListener tied to this activity receives cell taps, and the back arrow calls
 * onBackPressed.
 */
package com.fenvenor.callapp.callerid.callername.numberlocator.phonetracker.CallerScreenNew.ui.activity.seemore;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapters.ImageAdapter;
import app.android.AppHelpers;
import app.callscreen.ThemeApplication;

import com.fenvenor.callapp.callerid.callername.numberlocator.phonetracker.ADCode.WVAE_MainApplication;
import com.fenvenor.callapp.callerid.callername.numberlocator.phonetracker.R;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;

import base.BaseActivity;

import models.PremiumThemeModel;

import callbacks.BackgroundClickListener;

public class CL_SeeMoreBackgroundActivity extends BaseActivity {
    public ArrayList backgrounds;
    public TextView titleView;
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_see_more_background);
        WVAE_MainApplication.logScreenView(this, "CL_SeeMoreBackgroundActivity");
        titleView = findViewById(R.id.title_head);
        titleView.setText(R.string.background);
        titleView.setSelected(true);
        ImageView imageButton = findViewById(R.id.iv_back);
        imageButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        ArrayList bgList = new ArrayList();
        ImageAdapter imageAdapter = new ImageAdapter();
        imageAdapter.clickCallback = new BackgroundClickListener(this);
        // Files found below are added to this returned list itself rather than to a copy made
        // here.
        bgList = ThemeApplication.themeDb.getAllDownloaded();
        String filePath = AppHelpers.getBackgroundDir(getApplicationContext());
        File directory = new File(filePath);
        // A null result, from a missing or unreadable directory, skips the loop and leaves just
        // the database entries.
        File[] files = directory.listFiles();
        if (files != null) {
            for (File file : files) {
                // Here the file path sits in the first string argument, unlike the avatar screen,
                // which puts it last.
                bgList.add(new PremiumThemeModel(0, 0, 3, file.toString(), "", ""));
            }
        }
        backgrounds = bgList;
        // After reversal the directory files, added last, come first: with database entries [A]
        // and files [b1, b2], the grid shows [b2, b1, A].
        Collections.reverse(backgrounds);
        RecyclerView recyclerView = findViewById(R.id.rcvSeeMore);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 2, GridLayoutManager.VERTICAL, false));
        recyclerView.setAdapter(imageAdapter);
        ArrayList items = imageAdapter.items;
        // The attached adapter's list is cleared and refilled, so notifyDataSetChanged is needed
        // to refresh the grid.
        items.clear();
        items.addAll(backgrounds);
        imageAdapter.notifyDataSetChanged();
    }
}
