/*
 * Shows the icon sets held in ThemeRepository.iconSets in a two-column grid. Taps go to an
 * IconCallClickListener bound to this activity, and the back arrow calls onBackPressed. Unlike the
 * avatar and background screens, it reads no database or directory and keeps the repository's
 * order.
 */
package com.fenvenor.callapp.callerid.callername.numberlocator.phonetracker.CallerScreenNew.ui.activity.seemore;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapters.IconListAdapter;
import app.theme.ThemeRepository;

import com.fenvenor.callapp.callerid.callername.numberlocator.phonetracker.ADCode.WVAE_MainApplication;
import com.fenvenor.callapp.callerid.callername.numberlocator.phonetracker.R;

import java.util.ArrayList;

import base.BaseActivity;

import callbacks.IconCallClickListener;

public class CL_SeeMoreIconCallActivity extends BaseActivity {
    public TextView titleView;
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_see_more_icon_call);
        WVAE_MainApplication.logScreenView(this, "CL_SeeMoreIconCallActivity");
        titleView = findViewById(R.id.title_head);
        titleView.setText(R.string.call_icon);
        titleView.setSelected(true);
        ImageView imageButton = findViewById(R.id.iv_back);
        imageButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        IconListAdapter iconCallAdapter = new IconListAdapter();
        iconCallAdapter.clickCallback = new IconCallClickListener(this);
        RecyclerView recyclerView = findViewById(R.id.rcvSeeMore);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 2, GridLayoutManager.VERTICAL, false));
        recyclerView.setAdapter(iconCallAdapter);
        // The static repository list is copied into the adapter's own list, so adding or removing
        // sets in iconSets later does not change this grid until it is refilled.
        ArrayList iconSets = ThemeRepository.iconSets;
        ArrayList items = iconCallAdapter.items;
        items.clear();
        items.addAll(iconSets);
        // Needed because the items arrive after setAdapter has already attached the adapter.
        iconCallAdapter.notifyDataSetChanged();
    }
}
