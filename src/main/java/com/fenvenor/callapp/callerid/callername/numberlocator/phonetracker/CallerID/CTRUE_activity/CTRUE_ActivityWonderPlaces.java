/*
 * Presents a menu of landmark rows and, on a tap, opens the matching spot in Street View in the
 * Maps app. onCreate looks up the row layouts and caption texts, selects the captions so marquee
 * text can scroll, and registers the activity itself as the click listener for every row. onClick
 * maps the tapped view id to a fixed latitude and longitude pair, builds a google.streetview URI
 * and starts it, restricted to the Maps package. If that app cannot take the intent, the exception
 * is caught and a short toast is shown instead of the map.
 */
package com.fenvenor.callapp.callerid.callername.numberlocator.phonetracker.CallerID.CTRUE_activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.fenvenor.callapp.callerid.callername.numberlocator.phonetracker.R;

import base.BaseActivity;

/**
 * Implements View.OnClickListener itself, so one onClick handles all fifteen place rows through a
 * switch on view id.
 */
public class CTRUE_ActivityWonderPlaces extends BaseActivity implements View.OnClickListener {
    /**
     * Captions for seven of the places; onCreate only selects them, so that marquee-ellipsized
     * captions scroll.
     */
    public TextView saifText;
    public TextView sydneyText;
    public TextView durseyText;
    public TextView padarText;
    public TextView portText;
    public TextView machuText;
    public TextView pyramidText;


    /**
     * Clickable rows for the first group of places; each row's id appears as a case in onClick.
     */
    public LinearLayout chichenItzaLayout;
    public LinearLayout colosseumLayout;
    public LinearLayout wallOfChinaLayout;
    public LinearLayout machuPichhuLayout;
    public LinearLayout petraLayout;
    public LinearLayout pyramidOfGizaLayout;
    public LinearLayout tajMahalLayout;
    public LinearLayout meccaLayout;

    /**
     * Second group of clickable rows, handled by the same switch.
     */
    public LinearLayout saifUlMalookLayout;
    public LinearLayout indiaGateLayout;
    public LinearLayout eiffelTowerLayout;
    public LinearLayout sydneyOperaLayout;
    public LinearLayout duirseyIslandLayout;
    public LinearLayout padarIslandLayout;
    public LinearLayout portHerculeLayout;

    public TextView title_head;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ctrue_activity_wonder_places);
        com.fenvenor.callapp.callerid.callername.numberlocator.phonetracker.ADCode.WVAE_MainApplication.logScreenView(CTRUE_ActivityWonderPlaces.this, CTRUE_ActivityWonderPlaces.class.getSimpleName());

        // The casts assume these ids are TextViews in the layout; a different view type would
        // throw ClassCastException here.
        saifText = (TextView) findViewById(R.id.Saif);
        sydneyText = (TextView) findViewById(R.id.Sydney);
        durseyText = (TextView) findViewById(R.id.Dursey);
        padarText = (TextView) findViewById(R.id.Padar);
        portText = (TextView) findViewById(R.id.Port);
        machuText = (TextView) findViewById(R.id.Machu);
        pyramidText = (TextView) findViewById(R.id.Pyramid);

        title_head = findViewById(R.id.title_head);
        title_head.setText(getString(R.string.title_wonder));
        // Selection starts marquee scrolling for text set to that ellipsize mode; unselected text
        // stays clipped.
        title_head.setSelected(true);
        saifText.setSelected(true);
        sydneyText.setSelected(true);
        durseyText.setSelected(true);
        padarText.setSelected(true);
        portText.setSelected(true);
        machuText.setSelected(true);
        pyramidText.setSelected(true);

        // Every id must exist in this layout, since a null result would fail at the
        // setOnClickListener calls below.
        chichenItzaLayout = (LinearLayout) findViewById(R.id.wonder_places_chichen_itza_linear);
        colosseumLayout = (LinearLayout) findViewById(R.id.wonder_places_colosseum_linear);
        wallOfChinaLayout = (LinearLayout) findViewById(R.id.wonder_places_wall_of_china_linear);
        machuPichhuLayout = (LinearLayout) findViewById(R.id.wonder_places_machu_pichhu_linear);
        petraLayout = (LinearLayout) findViewById(R.id.wonder_places_petra_jordan_linear);
        pyramidOfGizaLayout = (LinearLayout) findViewById(R.id.wonder_places_pyramid_of_giza_linear);
        tajMahalLayout = (LinearLayout) findViewById(R.id.wonder_places_taj_mahal_linear);
        meccaLayout = (LinearLayout) findViewById(R.id.Mecca_linear);

        saifUlMalookLayout = (LinearLayout) findViewById(R.id.saif_ul_malook_linear);
        indiaGateLayout = (LinearLayout) findViewById(R.id.india_gate_linear);
        eiffelTowerLayout = (LinearLayout) findViewById(R.id.eiffel_tower_linear);
        sydneyOperaLayout = (LinearLayout) findViewById(R.id.sydeny_opera_linear);
        duirseyIslandLayout = (LinearLayout) findViewById(R.id.dursey_island_linear);
        padarIslandLayout = (LinearLayout) findViewById(R.id.padar_island_linear);
        portHerculeLayout = (LinearLayout) findViewById(R.id.port_hercule_linear);

        // Passing this routes every row to onClick below. A new row needs both a registration here
        // and a case there, or tapping it does nothing.
        chichenItzaLayout.setOnClickListener(this);
        colosseumLayout.setOnClickListener(this);
        wallOfChinaLayout.setOnClickListener(this);
        machuPichhuLayout.setOnClickListener(this);
        petraLayout.setOnClickListener(this);
        pyramidOfGizaLayout.setOnClickListener(this);
        tajMahalLayout.setOnClickListener(this);
        meccaLayout.setOnClickListener(this);

        saifUlMalookLayout.setOnClickListener(this);
        indiaGateLayout.setOnClickListener(this);
        eiffelTowerLayout.setOnClickListener(this);
        sydneyOperaLayout.setOnClickListener(this);
        duirseyIslandLayout.setOnClickListener(this);
        padarIslandLayout.setOnClickListener(this);
        portHerculeLayout.setOnClickListener(this);

        Resources res = getResources();
        SharedPreferences sp = getSharedPreferences("clickkeys", Context.MODE_PRIVATE);
        SharedPreferences.Editor ed = sp.edit();

        ((ImageView) findViewById(R.id.iv_back)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    @Override
    public final void onBackPressed() {
        this.finish();
    }

    // Opens the tapped place in Google Maps Street View
    public void onClick(View v) {
        // Any exception from building or starting the intent lands in the catch below. The usual
        // one is ActivityNotFoundException when the Maps package is absent or disabled, because
        // setPackage stops Android from falling back to another viewer.
        try {
            // An id that matches no case is ignored without any message.
            switch (v.getId()) {

                case R.id.wonder_places_chichen_itza_linear:

                    // The cbll parameter takes latitude then longitude in decimal degrees; here
                    // that is about 20.678 north and 88.571 west, since a negative longitude means
                    // west.
                    Intent ia = new Intent(Intent.ACTION_VIEW,
                            Uri.parse("google.streetview:cbll=20.6780806,-88.5708794"));
                    // Binding the intent to the Maps package keeps other apps from claiming the
                    // google.streetview scheme; if that package is missing, startActivity throws
                    // and the catch shows a toast.
                    ia.setPackage("com.google.android.apps.maps");
                    startActivity(ia);

                    break;
                case R.id.wonder_places_colosseum_linear:

                    // Each case reassigns ia before starting it, so the previous tap's target
                    // never carries over.
                    ia = new Intent(Intent.ACTION_VIEW,
                            Uri.parse("google.streetview:cbll=41.8905797,12.4909468"));
                    ia.setPackage("com.google.android.apps.maps");
                    startActivity(ia);

                    break;
                case R.id.wonder_places_wall_of_china_linear:

                    ia = new Intent(Intent.ACTION_VIEW,
                            Uri.parse("google.streetview:cbll=40.4475044,116.5545903"));
                    ia.setPackage("com.google.android.apps.maps");
                    startActivity(ia);

                    break;
                case R.id.wonder_places_machu_pichhu_linear:

                    // A negative latitude lies south of the equator, so -13.163 is about 13
                    // degrees south.
                    ia = new Intent(Intent.ACTION_VIEW,
                            Uri.parse("google.streetview:cbll=-13.1632535,-72.5449437"));
                    ia.setPackage("com.google.android.apps.maps");
                    startActivity(ia);

                    break;
                case R.id.wonder_places_petra_jordan_linear:
                    ia = new Intent(Intent.ACTION_VIEW,
                            Uri.parse("google.streetview:cbll=30.3284544,35.4443622"));
                    ia.setPackage("com.google.android.apps.maps");
                    startActivity(ia);

                    break;
                case R.id.wonder_places_pyramid_of_giza_linear:


                    ia = new Intent(Intent.ACTION_VIEW,
                            Uri.parse("google.streetview:cbll=29.9749654,31.1377129"));
                    ia.setPackage("com.google.android.apps.maps");
                    startActivity(ia);

                    break;
                case R.id.wonder_places_taj_mahal_linear:
                    ia = new Intent(Intent.ACTION_VIEW,
                            Uri.parse("google.streetview:cbll=27.1748077,78.0425392"));
                    ia.setPackage("com.google.android.apps.maps");
                    startActivity(ia);

                    break;

                case R.id.Mecca_linear:

                    ia = new Intent(Intent.ACTION_VIEW,
                            Uri.parse("google.streetview:cbll=21.4228687,39.8257332"));
                    ia.setPackage("com.google.android.apps.maps");
                    startActivity(ia);

                    break;

                case R.id.saif_ul_malook_linear:
                    ia = new Intent(Intent.ACTION_VIEW,
                            Uri.parse("google.streetview:cbll=34.8776783,73.6901064"));
                    ia.setPackage("com.google.android.apps.maps");
                    startActivity(ia);

                    break;

                case R.id.india_gate_linear:
                    ia = new Intent(Intent.ACTION_VIEW,
                            Uri.parse("google.streetview:cbll=28.6129167,77.2295097"));
                    ia.setPackage("com.google.android.apps.maps");
                    startActivity(ia);

                    break;

                case R.id.eiffel_tower_linear:
                    ia = new Intent(Intent.ACTION_VIEW,
                            Uri.parse("google.streetview:cbll=48.8577157,2.2952208"));
                    ia.setPackage("com.google.android.apps.maps");
                    startActivity(ia);

                    break;

                case R.id.sydeny_opera_linear:
                    // Here both signs matter: -33.856 is south latitude and 151.216 is east
                    // longitude.
                    ia = new Intent(Intent.ACTION_VIEW,
                            Uri.parse("google.streetview:cbll=-33.8562777,151.2157891"));
                    ia.setPackage("com.google.android.apps.maps");
                    startActivity(ia);

                    break;

                case R.id.dursey_island_linear:

                    ia = new Intent(Intent.ACTION_VIEW,
                            Uri.parse("google.streetview:cbll=51.5920101,-10.2150023"));
                    ia.setPackage("com.google.android.apps.maps");
                    startActivity(ia);

                    break;
                case R.id.padar_island_linear:
                    ia = new Intent(Intent.ACTION_VIEW,
                            Uri.parse("google.streetview:cbll=-8.6489909,119.5832593"));
                    ia.setPackage("com.google.android.apps.maps");
                    startActivity(ia);

                    break;
                case R.id.port_hercule_linear:

                    ia = new Intent(Intent.ACTION_VIEW,
                            Uri.parse("google.streetview:cbll=43.7336947,7.4255054"));
                    ia.setPackage("com.google.android.apps.maps");
                    startActivity(ia);

                    break;

            }
        } catch (Exception e) {
            // Shown for any failure inside the switch, so a device without the Maps app sees this
            // short message instead of a crash.
            Toast.makeText(CTRUE_ActivityWonderPlaces.this, "Something went wrong!", Toast.LENGTH_SHORT).show();
        }


    }


}
