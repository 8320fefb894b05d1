/*
 * Displays a Google map whose map type follows a layer spinner and whose traffic, buildings,
 * indoor and my-location layers follow checkboxes. onCreate fills the spinner, makes itself the
 * spinner listener and requests the map from the SupportMapFragment. onMapReady then stores the
 * map and applies the current spinner choice, the traffic box and the location state. The toggle
 * handlers call the map's delegate directly and rethrow any RemoteException as
 * RuntimeRemoteException. The permission result either turns on the location layer or opens the
 * system location settings.
 */
package com.fenvenor.callapp.callerid.callername.numberlocator.phonetracker.CallerID.CTRUE_activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.RemoteException;
import android.provider.Settings;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MyLocationButtonListenerWrapper;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.RuntimeRemoteException;
import com.fenvenor.callapp.callerid.callername.numberlocator.phonetracker.ADCode.WVAE_MainApplication;
import com.fenvenor.callapp.callerid.callername.numberlocator.phonetracker.R;

import callback.MyLocationButtonListener;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

/**
 * Map screen with a layer spinner and toggles. map stays null until onMapReady receives it, and
 * toggles before then only show a toast.
 */
public class CTRUE_TrafficFinder extends FragmentActivity implements AdapterView.OnItemSelectedListener, OnMapReadyCallback {

    /**
     * Null until onMapReady.
     */
    public GoogleMap map;

    public Spinner layersSpinner;
    public CheckBox trafficCheck;
    public CheckBox myLocationCheck;
    public CheckBox buildingsCheck;
    public CheckBox indoorCheck;
    public TextView title;



    @Override
    public void onBackPressed() {
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ctrue_activity_traffic_finder);
        WVAE_MainApplication.logScreenView(this, "CTRUE_TrafficFinder");
        title = (TextView) findViewById(R.id.title_head);
        title.setText(getString(R.string.title_trafficfnder));
        title.setSelected(true);

        layersSpinner = (Spinner) findViewById(R.id.layers_spinner);
        // Entries come from R.array.layers_array, and the selected text is later compared with
        // string resources, so each entry must match one of those strings exactly.
        ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(this,
                R.array.layers_array, android.R.layout.simple_spinner_item);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        layersSpinner.setAdapter(adapter);
        // A spinner reports its initial selection as well, which can arrive before the map exists;
        // updateMapType then just returns.
        layersSpinner.setOnItemSelectedListener(this);

        trafficCheck = (CheckBox) findViewById(R.id.traffic);
        myLocationCheck = (CheckBox) findViewById(R.id.my_location);
        buildingsCheck = (CheckBox) findViewById(R.id.buildings);
        indoorCheck = (CheckBox) findViewById(R.id.indoor);

        // The cast requires R.id.map to be a SupportMapFragment. getMapAsync later calls
        // onMapReady with the map on the main thread.
        SupportMapFragment mapFragment =
                (SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.map);
        mapFragment.getMapAsync(this);

        ImageView back = (ImageView) findViewById(R.id.iv_back);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    @Override
    public void onResumeFragments() {
        super.onResumeFragments();
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
        // pos and id are ignored; updateMapType reads the selected item text itself.
        updateMapType();
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
        // Do nothing.
    }

    public void onMyLocationToggled(View view) {
        updateMyLocation();
    }

    public void onTrafficToggled(View view) {
        if (isMapReady()) {
            // isChecked already holds the state after the click, so the layer is set to match the
            // box.
            boolean enable = trafficCheck.isChecked();
            try {
                // RemoteException is rethrown wrapped in RuntimeRemoteException, so the failure is not swallowed.
                map.delegate.setTrafficEnabled(enable);
            } catch (RemoteException e) {
                throw new RuntimeRemoteException(e);
            }
        }
    }

    public void onBuildingsToggled(View view) {
        if (isMapReady()) {
            boolean enable = buildingsCheck.isChecked();
            try {
                map.delegate.setBuildingsEnabled(enable);
            } catch (RemoteException e) {
                throw new RuntimeRemoteException(e);
            }
        }
    }

    public void onIndoorToggled(View view) {
        if (isMapReady()) {
            boolean enable = indoorCheck.isChecked();
            try {
                map.delegate.setIndoorEnabled(enable);
            } catch (RemoteException e) {
                throw new RuntimeRemoteException(e);
            }
        }

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only request code 1 is handled; any other code gets just the super call.
        switch (requestCode) {
            case 1:
                // Either fine or coarse location is enough here. The checked branch of
                // updateMyLocation needs fine, so with only coarse granted, a later uncheck and
                // recheck of the box resets it to unchecked.
                if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED ||
                        ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                    map.setMyLocationEnabled(true);
                    myLocationCheck.setChecked(true);
                } else {
                    Context context = getApplicationContext();
                    ConnectivityManager cm =
                            (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
                    NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
                    boolean isConnected = activeNetwork != null &&
                            activeNetwork.isConnectedOrConnecting();

                    // Reached when neither permission is granted; it opens the system
                    // location-source settings screen.
                    final Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                    startActivity(intent);
                }
        }
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        map = googleMap;
        // The map is now non-null, so the spinner selection is applied.
        updateMapType();
        // The map was just assigned, so this passes unless the callback delivers null.
        if (isMapReady()) {
            boolean enable = trafficCheck.isChecked();
            try {
                map.delegate.setTrafficEnabled(enable);
            } catch (RemoteException e) {
                throw new RuntimeRemoteException(e);
            }
        }
        // Applies the my-location checkbox before the permission block below.
        updateMyLocation();
        // Show the current location when a location permission is granted
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED ||
                ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            // Runs after updateMyLocation, so when a permission is held the layer ends enabled
            // whatever the checkbox shows.
            map.setMyLocationEnabled(true);
            try {
                // Passes MyLocationButtonListener to the delegate through
                // MyLocationButtonListenerWrapper.
                map.delegate.setOnMyLocationButtonClickListener(new MyLocationButtonListenerWrapper(new MyLocationButtonListener(this)));
            } catch (RemoteException e) {
                throw new RuntimeRemoteException(e);
            }
        }

        // This second mapping covers normal, hybrid, satellite and terrain. For the none_map entry
        // it finds no match and returns, leaving the MAP_TYPE_NONE set by updateMapType above.
        String layerName = (String) layersSpinner.getSelectedItem();
        if (layerName.equals(getString(R.string.normal))) {
            map.setMapType(GoogleMap.MAP_TYPE_NORMAL);
        } else if (layerName.equals(getString(R.string.hybrid))) {
            map.setMapType(GoogleMap.MAP_TYPE_HYBRID);
        } else if (layerName.equals(getString(R.string.satellite))) {
            map.setMapType(GoogleMap.MAP_TYPE_SATELLITE);
        } else if (layerName.equals(getString(R.string.terrain))) {
            map.setMapType(GoogleMap.MAP_TYPE_TERRAIN);
        } else {
            return;
        }


    }

    /**
     * Shows a toast as a side effect, so updateMapType checks for null itself and stays silent
     * during the spinner's early callback.
     */
    public boolean isMapReady() {
        if (map != null) {
            return true;
        } else {
            Toast.makeText(this, R.string.map_not_ready, Toast.LENGTH_SHORT).show();
            return false;
        }
    }

    public void updateMapType() {
        if (map == null) {
            return;
        }
        // Compares against localized strings, so the result follows the current locale. A name
        // that matches none of them leaves the map type unchanged.
        String layerName = (String) layersSpinner.getSelectedItem();
        if (layerName.equals(getString(R.string.normal))) {
            map.setMapType(GoogleMap.MAP_TYPE_NORMAL);
        } else if (layerName.equals(getString(R.string.none_map))) {
            map.setMapType(GoogleMap.MAP_TYPE_NONE);
        } else if (layerName.equals(getString(R.string.satellite))) {
            map.setMapType(GoogleMap.MAP_TYPE_SATELLITE);
        } else if (layerName.equals(getString(R.string.hybrid))) {
            map.setMapType(GoogleMap.MAP_TYPE_HYBRID);
        } else if (layerName.equals(getString(R.string.terrain))) {
            map.setMapType(GoogleMap.MAP_TYPE_TERRAIN);
        } else {
            return;
        }

    }

    /**
     * setMyLocationEnabled throws a SecurityException without a location permission, so each
     * branch checks first. A checked box without fine permission is reset to unchecked and the
     * layer is left alone. An unchecked box turns the layer off only when some permission is held.
     */
    public void updateMyLocation() {
        if (!isMapReady()) {
            return;
        }
        if (myLocationCheck.isChecked()) {
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                map.setMyLocationEnabled(true);
            } else {
                myLocationCheck.setChecked(false);
            }
        } else {
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED ||
                    ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                map.setMyLocationEnabled(false);
            }
        }
    }

}
