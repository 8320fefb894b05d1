/*
 * Builds a two-tab screen in which each tab has its own inflated custom view and a ViewPager whose
 * TabPagerAdapter is sized by the tab count. Swiping the pager moves the tab selection through
 * TabLayoutOnPageChangeListener. Selecting a tab restyles both custom views and switches the pager
 * to that page, so tab positions and page indexes must stay equal.
 */
package com.fenvenor.callapp.callerid.callername.numberlocator.phonetracker.CallerID.CTRUE_activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.fenvenor.callapp.callerid.callername.numberlocator.phonetracker.ADCode.WVAE_MainApplication;
import com.fenvenor.callapp.callerid.callername.numberlocator.phonetracker.R;

import adapter.TabPagerAdapter;

import androidx.appcompat.app.AppCompatActivity;

import transformer.TabPageTransformer;

public class CTRUE_SystemUsageActivity extends AppCompatActivity {
    public final String TAG = "System_Usage_Activity";
    public ViewPager viewPager;
    public TabLayout tabLayout;
    public ImageView back;
    public TextView title, text1, text2;
    public LinearLayout layout1, layout2;

    @Override
    public void onBackPressed() {
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ctrue_activity_system_usage);
        WVAE_MainApplication.logScreenView(this, "CTRUE_SystemUsageActivity");

        title = findViewById(R.id.title_head);
        title.setText(getString(R.string.system_usage));
        title.setSelected(true);
        viewPager = findViewById(R.id.viewpager);

        tabLayout = findViewById(R.id.tablayout);
        // Both views are inflated without a parent and used only as tab custom views, so their
        // children are found on each view rather than through the activity.
        View view1 = getLayoutInflater().inflate(R.layout.ctrue_system_tablayout1, null, false);
        layout1 = view1.findViewById(R.id.l1);
        text1 = view1.findViewById(R.id.text1);
        View view2 = getLayoutInflater().inflate(R.layout.ctrue_system_tablayout2, null, false);
        layout2 = view2.findViewById(R.id.l2);
        text2 = view2.findViewById(R.id.text2);

        back = findViewById(R.id.iv_back);
        // Add both tabs with their custom views; the first added tab is selected
        TabLayout.Tab tab1 = tabLayout.newTab();
        tab1.setCustomView(view1);
        tabLayout.addTab(tab1);
        TabLayout.Tab tab2 = tabLayout.newTab();
        tab2.setCustomView(view2);
        tabLayout.addTab(tab2);
        // GRAVITY_FILL spreads the two tabs across the full width.
        tabLayout.setTabGravity(TabLayout.GRAVITY_FILL);
        TabLayout.TabLayoutOnPageChangeListener pageChangeListener = new TabLayout.TabLayoutOnPageChangeListener(tabLayout);
        viewPager.addOnPageChangeListener(pageChangeListener);
        // Added only after both tabs exist, so the automatic selection of the first tab does not
        // pass through this listener and the first restyle happens on the first user or swipe
        // selection.
        TabLayout.OnTabSelectedListener tabSelectedListener = new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                String tag = TAG;
                // Only positions 0 and 1 are styled, one as selected and the other as plain. Any
                // other position changes no styling but still moves the pager.
                if (tab.getPosition() == 0) {
                    layout1.setBackground(getResources().getDrawable(R.drawable.tabselected_bg));
                    text1.setTextColor(getResources().getColor(R.color.white));
                    layout2.setBackground(getResources().getDrawable(R.drawable.bg_drawable));
                    text2.setTextColor(getResources().getColor(R.color.exitxtclr));
                }
                if (tab.getPosition() == 1) {
                    layout2.setBackground(getResources().getDrawable(R.drawable.tabselected_bg));
                    text2.setTextColor(getResources().getColor(R.color.white));
                    layout1.setBackground(getResources().getDrawable(R.drawable.bg_drawable));
                    text1.setTextColor(getResources().getColor(R.color.exitxtclr));
                }
                // Keeps the pager on the page that matches the tapped tab. The page change
                // listener handles the other direction.
                viewPager.setCurrentItem(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        };
        // Registering the same listener twice is ignored.
        tabLayout.addOnTabSelectedListener(tabSelectedListener);

        // false keeps the default child drawing order while TabPageTransformer animates the pages.
        viewPager.setPageTransformer(false, new TabPageTransformer());
        // Must come after the tabs are added, because getTabCount (2 here) sets how many pages the
        // adapter reports.
        TabPagerAdapter adapter = new TabPagerAdapter(getSupportFragmentManager(), tabLayout.getTabCount());
        viewPager.setAdapter(adapter);

        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }
}
