/*
 * Shows the device's current position as latitude and longitude, plus a reverse-geocoded city,
 * state, country and address line, refreshed through the Play services fused location API. The
 * activity lifecycle drives the client: onStart connects it, onConnected and onResume ask for
 * updates once it is connected and a location permission is granted, onPause removes the updates
 * and onStop disconnects. onResume also binds the text views and the map link, but only when GPS
 * is on; otherwise it asks the user to turn GPS on. Each fix arrives in onLocationChanged, which
 * looks up one address and writes the fields, skipping the write while the views are still
 * unbound.
 */
package com.fenvenor.callapp.callerid.callername.numberlocator.phonetracker.CallerID.CTRUE_activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Criteria;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.github.clans.fab.FloatingActionButton;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.common.GoogleApiAvailabilityLight;
import com.google.android.gms.common.GooglePlayServicesUtilLight;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.LocationListener;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.PriorityValidator;
import com.google.android.gms.location.RemoveLocationUpdatesCall;
import com.google.android.gms.maps.model.LatLng;
import com.fenvenor.callapp.callerid.callername.numberlocator.phonetracker.ADCode.WVAE_MainApplication;
import com.fenvenor.callapp.callerid.callername.numberlocator.phonetracker.CallerID.CTRUE_Class.CTRUE_MapDetails;
import com.fenvenor.callapp.callerid.callername.numberlocator.phonetracker.R;

import java.io.IOException;
import java.text.DateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

import listeners.CancelGpsClickListener;
import listeners.EnableGpsClickListener;

public class CTRUE_Live_Location extends AppCompatActivity implements LocationListener, GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener {

    /**
     * Shared by every lifecycle callback below; update requests and removals are only made while
     * it reports connected.
     */
    public GoogleApiClient googleApiClient;
    /**
     * Last fix handed to onLocationChanged, kept so the geocoding step there reads that same fix.
     */
    public Location location;
    public FloatingActionButton fabButton;
    public LocationRequest locationRequest;
    /**
     * These stay null until onResume finds a location permission and GPS enabled, which is why
     * onLocationChanged checks all six before writing.
     */
    public TextView latitudeView,cityView,stateView,addressLineView,countryView,longitudeView;
    public LocationManager locationManager;
    /**
     * Caps the geocoder lookup at one address, which is why only index 0 is ever read.
     */
    public final int maxResults = 1;
    /**
     * Result of the latest lookup; null when the lookup threw.
     */
    public List<Address> addresses;
    public TextView titleView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ctrue_activity_live__location);
        WVAE_MainApplication.logScreenView(this,"CTRUE_Live_Location");

        titleView = findViewById(R.id.title_head);
        titleView.setText(getString(R.string.title_gps_location));
        titleView.setSelected(true);


        // Checks Play services against the version code of the client library; a result other than
        // SUCCESS only shows an error dialog, and setup below continues either way.
        int resultCode = GooglePlayServicesUtilLight.isGooglePlayServicesAvailable(CTRUE_Live_Location.this, GoogleApiAvailabilityLight.GOOGLE_PLAY_SERVICES_VERSION_CODE);

        if (resultCode != ConnectionResult.SUCCESS) {
            int errorCode = resultCode;
            // When Play services may be in the middle of an update, the dialog is shown for
            // SERVICE_UPDATING instead of the raw result code.
            if (GooglePlayServicesUtilLight.isPlayServicesPossiblyUpdating(this,resultCode))
                errorCode = ConnectionResult.SERVICE_UPDATING;
            GoogleApiAvailability.getInstance().getErrorDialog(CTRUE_Live_Location.this, errorCode, 0, null).show();

        }


        // Used only in onResume, to ask whether the GPS provider is on.
        locationManager = (LocationManager) getSystemService(LOCATION_SERVICE);
        // Create an instance of GoogleAPIClient.
        GoogleApiClient.Builder clientBuilder = new GoogleApiClient.Builder(this);
        clientBuilder.addApi(LocationServices.API);
        clientBuilder.addConnectionCallbacks(this);
        clientBuilder.addOnConnectionFailedListener(this);
        // Building does not connect; the connection starts in onStart, and its outcome arrives in
        // onConnected or onConnectionFailed.
        googleApiClient = clientBuilder.build();


        new Criteria();
        locationRequest = new LocationRequest();
        // Both intervals are 60000 ms, so fixes are asked for once a minute and are accepted no
        // faster than once a minute.
        locationRequest.setInterval(60000);
        locationRequest.setFastestInterval(60000);
        // Checks that the priority constant is valid before it is stored directly into the
        // request's field on the next line.
        PriorityValidator.validate(LocationRequest.PRIORITY_BALANCED_POWER_ACCURACY);
        locationRequest.priority = LocationRequest.PRIORITY_BALANCED_POWER_ACCURACY;

        fabButton = (FloatingActionButton) findViewById(R.id.fab1);
        ImageView iv_back = (ImageView)findViewById(R.id.iv_back);
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        fabButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Re-runs the resume steps: a fresh update request if the client is connected,
                // then the permission and GPS check that binds the views or shows the GPS dialog.
                CTRUE_Live_Location.this.onResume();

            }
        });


    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onStart() {
        super.onStart();

        // The connection is asynchronous, so the onResume that follows may still see the client
        // unconnected; onConnected then makes the update request.
        googleApiClient.connect();

    }

    @Override
    public void onLocationChanged(final Location location) {

        this.location = location;

        DateFormat dateFormat = DateFormat.getTimeInstance();
        String currentDateTimeString = dateFormat.format(new Date());

        if (location != null) {

            String latitude =  ""+location.getLatitude();
            String longitude = "" + location.getLongitude();

            Geocoder gcd;


            if (this.location != null) {

                List<Address> addresses = null;
                try {
                    gcd = new Geocoder(CTRUE_Live_Location.this.getApplicationContext(), Locale.ENGLISH);
                    // Reads this.location, set to this same fix at the top of the method; at most
                    // maxResults (1) addresses come back, with place names in English because of
                    // Locale.ENGLISH.
                    addresses = gcd.getFromLocation(this.location.getLatitude(), this.location.getLongitude(), maxResults);
                    Objects.toString(addresses);
                } catch (IOException e) {

                }
                // On IOException this stays null, and the fix is shown without an address.
                this.addresses = addresses;
            }

            // Tests the local list from the lookup, not the field. For example, a lookup that
            // returns one address fills all six views, while an empty list or a null left by an
            // IOException falls to the branch below.
            if (addresses !=null  && addresses.size() > 0 )
            {
                // Any of these getters may return null for a sparse address, and a TextView shows
                // a null text as empty.
                String city = addresses.get(0).getLocality();
                String country = addresses.get(0).getCountryName();
                String state = addresses.get(0).getAdminArea();
                String addressLine = addresses.get(0).getAddressLine(0);

                // If the views are not bound yet (GPS was off or no permission was granted at the
                // last onResume), this fix is not shown, though it stays in the fields.
                if(latitudeView!=null && longitudeView!=null && cityView!=null && countryView!=null && stateView!=null && addressLineView!=null) {
                    latitudeView.setText(latitude);
                    longitudeView.setText(longitude);
                    countryView.setText(country);
                    cityView.setText(city);
                    stateView.setText(state);
                    addressLineView.setText(addressLine);
                }
            }
            else if (latitudeView != null && longitudeView != null && cityView != null && countryView != null && stateView != null && addressLineView != null) {
                // No address for this fix (the lookup failed, e.g. with no network, or found none):
                // its latitude and longitude still show, with no earlier fix's address beside them.
                latitudeView.setText(latitude);
                longitudeView.setText(longitude);
                countryView.setText("");
                cityView.setText("");
                stateView.setText("");
                addressLineView.setText("");
            }
            new LatLng(this.location.getLatitude(), this.location.getLongitude());
        }

    }

    @Override
    public void onBackPressed() {
        finish();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Runs under the same googleApiClient.isConnected() check as the request in onResume, so it pairs
        // with that request.
        if (googleApiClient.isConnected()) {
            // Detaches this activity as listener, so no fixes arrive while the activity is paused.
            googleApiClient.execute(new RemoveLocationUpdatesCall(googleApiClient, this));
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // On first start the client is often still connecting here, so this request mostly applies
        // when resuming after a pause during which the activity stayed started.
        if (googleApiClient.isConnected()) {
            // Either fine or coarse location is enough to request updates.
            if ((ContextCompat.checkSelfPermission(CTRUE_Live_Location.this, "android.permission.ACCESS_FINE_LOCATION") == PackageManager.PERMISSION_GRANTED) ||
                    (ContextCompat.checkSelfPermission(CTRUE_Live_Location.this, "android.permission.ACCESS_COARSE_LOCATION") == PackageManager.PERMISSION_GRANTED)) {

                // This activity is the listener, so fixes land in onLocationChanged.
                LocationServices.FusedLocationApi.requestLocationUpdates(googleApiClient, locationRequest, this);

            }

        }

        // Checked independently of the client state, so the views get bound, or the GPS prompt is
        // shown, even while the client is still connecting.
        if ((ContextCompat.checkSelfPermission(CTRUE_Live_Location.this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) ||
                (ContextCompat.checkSelfPermission(CTRUE_Live_Location.this, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED)) {

            // Views are looked up only on this path; with GPS off they stay null and
            // onLocationChanged writes nothing.
            if (locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {


                latitudeView = (TextView) findViewById(R.id.latitude);
                longitudeView = (TextView) findViewById(R.id.longitude);
                cityView = (TextView) findViewById(R.id.fieldCity);
                stateView = (TextView) findViewById(R.id.fieldState);
                addressLineView = (TextView) findViewById(R.id.fieldAddressLine);
                countryView = (TextView) findViewById(R.id.fieldCountry);


                // The map screen is started with no extras, so it receives nothing from the fix
                // shown here.
                LinearLayout showMap = (LinearLayout)findViewById(R.id.showMap);
                showMap.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent mapIntent = new Intent(CTRUE_Live_Location.this, CTRUE_MapDetails.class);
                        startActivity(mapIntent);

                    }
                });
            } else {

                // Not cancelable, so the user must choose Enable or Cancel. Since this runs on
                // each onResume, the prompt returns every time the activity resumes with GPS still
                // off.
                AlertDialog.Builder gpsDialogBuilder = new AlertDialog.Builder(CTRUE_Live_Location.this);
                gpsDialogBuilder.setMessage("GPS is disabled. Would you like to enable it?");
                gpsDialogBuilder.setCancelable(false);
                EnableGpsClickListener enableListener = new EnableGpsClickListener(CTRUE_Live_Location.this);
                gpsDialogBuilder.setPositiveButton("Enable", enableListener);
                CancelGpsClickListener cancelListener = new CancelGpsClickListener(CTRUE_Live_Location.this);
                gpsDialogBuilder.setNegativeButton("Cancel", cancelListener);

                AlertDialog gpsDialog = gpsDialogBuilder.create();
                gpsDialog.show();
            }
        }
    }

    @Override
    public void onConnected(Bundle bundle) {

        googleApiClient.isConnected();
        // Covers the case where the connection completes after onResume has already run; without a
        // location permission no updates are requested and the fields stay empty.
        if ((ContextCompat.checkSelfPermission(CTRUE_Live_Location.this, "android.permission.ACCESS_FINE_LOCATION") == PackageManager.PERMISSION_GRANTED) ||
                (ContextCompat.checkSelfPermission(CTRUE_Live_Location.this, "android.permission.ACCESS_COARSE_LOCATION") == PackageManager.PERMISSION_GRANTED)) {
            LocationServices.FusedLocationApi.requestLocationUpdates(googleApiClient, locationRequest, CTRUE_Live_Location.this);
        }
    }


    @Override
    public void onConnectionSuspended(int i) {
    }

    @Override
    public void onConnectionFailed(ConnectionResult connectionResult) {
        connectionResult.toString();
    }




    @Override
    public void onStop() {
        super.onStop();
        // After this, isConnected is false, so onPause and onResume skip the fused-location calls
        // until the client connects again.
        googleApiClient.disconnect();
        googleApiClient.isConnected();
    }

}
