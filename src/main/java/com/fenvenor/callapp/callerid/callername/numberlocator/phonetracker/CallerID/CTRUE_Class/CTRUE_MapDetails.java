/*
 * Shows a Google map of the device's surroundings and keeps its camera on the newest fix. onCreate
 * seeds the location from the enabled providers' last known fixes, subscribes to updates and asks
 * for the map asynchronously. onMapReady and onLocationChanged both go through centre, which acts
 * only once both the map and a location exist, so their arrival order does not matter. The
 * snapshot button renders the map view into a bitmap, writes it as a PNG in the app's private
 * files directory and hands the path to the image viewer.
 */
package com.fenvenor.callapp.callerid.callername.numberlocator.phonetracker.CallerID.CTRUE_Class;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.fenvenor.callapp.callerid.callername.numberlocator.phonetracker.ADCode.WVAE_MainApplication;
import com.fenvenor.callapp.callerid.callername.numberlocator.phonetracker.CallerID.CTRUE_activity.CTRUE_ViewImageSnapShot;
import com.fenvenor.callapp.callerid.callername.numberlocator.phonetracker.R;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Map centred on the device's location. The live location screen opens it without extras, so it
 * starts from the last known fix and follows new ones while it is open. Its snapshot button saves
 * the map as shown to an image file and opens it in CTRUE_ViewImageSnapShot.
 */
public class CTRUE_MapDetails extends AppCompatActivity implements OnMapReadyCallback, LocationListener {

    public GoogleMap map;
    public Location location;
    public LocationManager locationManager;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ctrue_activity_map_details);
        WVAE_MainApplication.logScreenView(this, "CTRUE_MapDetails");
        TextView title = findViewById(R.id.title_head);
        title.setText(getString(R.string.title_map));
        title.setSelected(true);
        findViewById(R.id.iv_back).setOnClickListener(v -> finish());
        findViewById(R.id.snapshot).setOnClickListener(v -> snapshot());

        locationManager = (LocationManager) getSystemService(LOCATION_SERVICE);
        // Keeps the first non-null last known fix in provider order, but subscribes to every
        // enabled provider; updates come at most once a second and only after a 10 metre move.
        for (String provider : locationManager.getProviders(true)) {
            if (location == null) {
                location = locationManager.getLastKnownLocation(provider);
            }
            locationManager.requestLocationUpdates(provider, 1000, 10, this);
        }
        ((SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.map)).getMapAsync(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unsubscribes so the location manager stops calling back into a destroyed activity.
        locationManager.removeUpdates(this);
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        map = googleMap;
        map.setMyLocationEnabled(true);
        centre();
    }

    @Override
    public void onLocationChanged(Location location) {
        this.location = location;
        centre();
    }

    public void snapshot() {
        View mapView = getSupportFragmentManager().findFragmentById(R.id.map).getView();
        // The bitmap matches the map view's current pixel size, in 32-bit ARGB.
        Bitmap bitmap = Bitmap.createBitmap(mapView.getWidth(), mapView.getHeight(), Bitmap.Config.ARGB_8888);
        mapView.draw(new Canvas(bitmap));
        // Same file name each time, so a new snapshot overwrites the previous one.
        File file = new File(getFilesDir(), "map_snapshot.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality argument of 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            // On a write failure the viewer is not opened.
            return;
        }
        startActivity(new Intent(this, CTRUE_ViewImageSnapShot.class).putExtra("pos", file.getPath()));
    }

    public void centre() {
        if (map != null && location != null) {
            map.moveCamera(new LatLng(location.getLatitude(), location.getLongitude()));
        }
    }
}
