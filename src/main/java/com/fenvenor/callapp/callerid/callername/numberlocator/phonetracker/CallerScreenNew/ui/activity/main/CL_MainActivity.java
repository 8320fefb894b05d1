/*
 * Hosts the app's main screen: four theme and design pages in a ViewPager2, bottom navigation kept
 * in step with it, and a switch that shows and changes whether this app is the default phone app.
 * The switch reads the default-dialer package from TelecomManager when the screen is created and
 * again on every resume. Tapping it opens a system screen: the default-apps settings if the app
 * already holds the role, otherwise a role or dialer-change request. The activity never changes
 * the role itself.
 */
package com.fenvenor.callapp.callerid.callername.numberlocator.phonetracker.CallerScreenNew.ui.activity.main;

import app.design.AllThemeFragment;
import app.design.CreateDesignFragment;
import app.design.MyDesignFragment;
import app.design.SettingFragment;

import android.app.role.RoleManager;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.telecom.TelecomManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.SwitchCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.fenvenor.callapp.callerid.callername.numberlocator.phonetracker.ADCode.WVAE_MainApplication;
import com.fenvenor.callapp.callerid.callername.numberlocator.phonetracker.R;

import roles.RoleChecker;
import roles.RoleHelper;

import androidx.fragment.app.FragmentManager;

import java.util.ArrayList;

import base.BaseActivity;

import app.adapters.MainPagerAdapter;

import navigation.NavItemSelectedListener;
import navigation.NavPageChangeCallback;

public class CL_MainActivity extends BaseActivity {
    public TextView titleHead;
    public ImageView icon1, icon2, icon3, icon4;
    public TextView label1, label2, label3, label4;
    public LinearLayout serviceLayout;
    /**
     * Shared by onCreate, the switch's click handler and onResume. Each compares
     * getDefaultDialerPackage() with this app's package name to find out whether it is the default
     * dialer.
     */
    public TelecomManager telecomManager;
    public SwitchCompat serviceToggle;
    public ViewPager2 viewPager;

    public AllThemeFragment firstFragment;
    public CreateDesignFragment secondFragment;
    public MyDesignFragment thirdFragment;
    public SettingFragment fourthFragment;


    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        WVAE_MainApplication.logScreenView(this, "CL_MainActivity");

        titleHead = findViewById(R.id.title_head);

        ImageView backIcon = findViewById(R.id.iv_back);
        backIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();

            }
        });

        icon1 = findViewById(R.id.img1);
        icon2 = findViewById(R.id.img2);
        icon3 = findViewById(R.id.img3);
        icon4 = findViewById(R.id.img4);

        label1 = findViewById(R.id.txt1);
        label2 = findViewById(R.id.txt2);
        label3 = findViewById(R.id.txt3);
        label4 = findViewById(R.id.txt4);



        serviceLayout = findViewById(R.id.service_layout);
        telecomManager = (TelecomManager) getSystemService(Context.TELECOM_SERVICE);

        serviceToggle = findViewById(R.id.service_toggle);

        // getDefaultDialerPackage exists only from API 23, so on older devices the switch keeps
        // whatever state the layout gives it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if(getPackageName().equals(telecomManager.getDefaultDialerPackage())) {
                serviceToggle.setChecked(true);
            } else {
                serviceToggle.setChecked(false);
            }
        }

        // The switch flips its own checked state as soon as it is tapped, whatever the user then
        // does in the system screen. onResume corrects it once the user comes back.
        serviceToggle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    // When the app is already the default dialer, the user is sent to the system
                    // default-apps settings to choose a different dialer. Request code 114 marks
                    // this launch.
                    if (getPackageName().equals(telecomManager.getDefaultDialerPackage())) {
                        try {
                            Intent dialerSettingsIntent = new Intent();
                            dialerSettingsIntent.setAction("android.settings.MANAGE_DEFAULT_APPS_SETTINGS");
                            startActivityForResult(dialerSettingsIntent, 114);


                        } catch (Exception e) {
                            e.getMessage();
                        }
                    } else


                    if (getPackageName().equals(telecomManager.getDefaultDialerPackage())) {
                        Toast.makeText(CL_MainActivity.this, "Your App Is Already Default", Toast.LENGTH_SHORT).show();
                    } else {

                        // On API 29 and later the default phone app is a role managed through
                        // RoleManager. The method stops quietly if the helper reports that the
                        // role is unavailable on the device.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                            RoleManager roleManager = getSystemService(RoleManager.class);
                            //check availability
                            if (!RoleHelper.isRoleAvailable(roleManager)) {
                                return;
                            }
                            // The role request is sent only when the role is not already held,
                            // using request code 12345.
                            if (!RoleChecker.isRoleHeld(roleManager)) {
                                Intent roleRequestIntent = RoleHelper.createRequestRoleIntent(roleManager);
                                startActivityForResult(roleRequestIntent, 12345);
                            }

                        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            if (!getPackageName().equals(telecomManager.getDefaultDialerPackage())) {
                                Intent intent = new Intent(TelecomManager.ACTION_CHANGE_DEFAULT_DIALER);
                                intent.putExtra(TelecomManager.EXTRA_CHANGE_DEFAULT_DIALER_PACKAGE_NAME, getPackageName());
                                startActivityForResult(intent, 12345);
                                return;
                            }

                        }
                    }
                }
            }
        });

        viewPager = findViewById(R.id.view_pager2);
        FragmentManager fragmentManager = getSupportFragmentManager();

        firstFragment = new AllThemeFragment();
        secondFragment = new CreateDesignFragment();
        thirdFragment = new MyDesignFragment();
        fourthFragment = new SettingFragment();


        // The four pages are appended to the adapter's own list, so page positions 0 to 3 follow
        // the order in which they are added.
        MainPagerAdapter adapter = new MainPagerAdapter(fragmentManager, getLifecycle());
        ArrayList<Fragment> fragments = adapter.fragments;
        fragments.add(firstFragment);
        fragments.add(secondFragment);
        fragments.add(thirdFragment);
        fragments.add(fourthFragment);

        viewPager.setAdapter(adapter);
        // A limit of 4 covers all four pages, so none is outside the limit and each page stays
        // alive while the user switches between them.
        viewPager.setOffscreenPageLimit(4);

        BottomNavigationView bottomNavigationView = findViewById(R.id.activity_main_bottom_navigation_view);
        // Clears any window-insets listener on the navigation view, so no listener adjusts it for
        // system bars.
        bottomNavigationView.setOnApplyWindowInsetsListener(null);

        // Page changes are passed to the navigation view and item taps are passed back through the
        // helper classes, so swiping and tapping can each drive the other.
        viewPager.registerOnPageChangeCallback(new NavPageChangeCallback(bottomNavigationView));
        bottomNavigationView.setOnItemSelectedListener(new NavItemSelectedListener(this));



    }
    /**
     * Calls finish() directly instead of the default back handling, so the back icon and the
     * system back both close the main screen.
     */
    @Override
    public final void onBackPressed() {
        finish();
    }

    /**
     * Gives all four icons and labels the single colour iconcolor1, so none of them is highlighted
     * after this call.
     */
    public final void applyIconColors() {
        icon1.setColorFilter(getResources().getColor(R.color.iconcolor1));
        icon2.setColorFilter(getResources().getColor(R.color.iconcolor1));
        icon3.setColorFilter(getResources().getColor(R.color.iconcolor1));
        icon4.setColorFilter(getResources().getColor(R.color.iconcolor1));
        label1.setTextColor(getResources().getColor(R.color.iconcolor1));
        label2.setTextColor(getResources().getColor(R.color.iconcolor1));
        label3.setTextColor(getResources().getColor(R.color.iconcolor1));
        label4.setTextColor(getResources().getColor(R.color.iconcolor1));
    }
    @Override
    public final void onResume() {
        super.onResume();
        // Re-reads the default-dialer state, because the user may have granted or changed the role
        // in a system screen opened from the switch.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if(getPackageName().equals(telecomManager.getDefaultDialerPackage())) {
                serviceToggle.setChecked(true);
            } else {
                serviceToggle.setChecked(false);
            }
        }
    }
}
