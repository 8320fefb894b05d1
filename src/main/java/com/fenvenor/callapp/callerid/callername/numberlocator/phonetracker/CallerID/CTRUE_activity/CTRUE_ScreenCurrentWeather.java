/*
 * Fetches and displays the weather for one location fix. onCreate tries the enabled providers'
 * last known fixes first and subscribes to updates only when none exists. onLocationChanged
 * unsubscribes before loading, so later fixes do not send more requests. loadWeather builds a GET
 * request from a system property plus the coordinates and sends it through Volley. showWeather
 * fills the three text views from the JSON reply, while a failed request only replaces the
 * condition text.
 */
package com.fenvenor.callapp.callerid.callername.numberlocator.phonetracker.CallerID.CTRUE_activity;

import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.Request;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.fenvenor.callapp.callerid.callername.numberlocator.phonetracker.ADCode.WVAE_MainApplication;
import com.fenvenor.callapp.callerid.callername.numberlocator.phonetracker.R;

import org.json.JSONObject;

/**
 * Current weather at the device's location: place, temperature and condition. The hub opens it
 * once network, GPS and location permission are there; it asks the weather service, whose address
 * the setting {@link #SETTING} (a system property) gives, with the last known or the first new fix.
 */
public class CTRUE_ScreenCurrentWeather extends AppCompatActivity implements LocationListener {

    public static final String SETTING = "weather.url";

    public TextView placeText;
    public TextView temperatureText;
    public TextView conditionText;
    public LocationManager locationManager;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ctrue_activity_current_weather);
        WVAE_MainApplication.logScreenView(this, "CTRUE_ScreenCurrentWeather");
        TextView title = findViewById(R.id.title_head);
        title.setText(getString(R.string.title_weather));
        title.setSelected(true);
        findViewById(R.id.iv_back).setOnClickListener(v -> finish());
        placeText = findViewById(R.id.weather_place);
        temperatureText = findViewById(R.id.weather_temperature);
        conditionText = findViewById(R.id.weather_condition);

        locationManager = (LocationManager) getSystemService(LOCATION_SERVICE);
        Location last = null;
        for (String provider : locationManager.getProviders(true)) {
            if (last == null) {
                last = locationManager.getLastKnownLocation(provider);
            }
        }
        if (last != null) {
            loadWeather(last);
        } else {
            for (String provider : locationManager.getProviders(true)) {
                // A minimum distance of 0 means the first fix is delivered however little the
                // device has moved.
                locationManager.requestLocationUpdates(provider, 1000, 0, this);
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Still needed when no fix ever arrived, since the updates then remain requested.
        locationManager.removeUpdates(this);
    }

    @Override
    public void onLocationChanged(Location location) {
        locationManager.removeUpdates(this);
        loadWeather(location);
    }

    public void loadWeather(Location location) {
        // With the property set to V and a fix at 12.5, 77.6, the address is V?lat=12.5&lon=77.6,
        // with the coordinates as Java renders doubles.
        String url = System.getProperty(SETTING) + "?lat=" + location.getLatitude() + "&lon=" + location.getLongitude();
        // Each call creates its own request queue; Volley delivers the reply or the error on the
        // main thread, so the views can be set directly.
        Volley.newRequestQueue(this).add(new JsonObjectRequest(Request.Method.GET, url, null,
                this::showWeather, error -> conditionText.setText(R.string.weather_unavailable)));
    }

    public void showWeather(JSONObject weather) {
        placeText.setText(weather.optString("place"));
        // optString yields an empty string and optDouble NaN when a key is missing, so a partial
        // reply still renders.
        temperatureText.setText(getString(R.string.weather_temperature, weather.optDouble("temp")));
        conditionText.setText(weather.optString("condition"));
    }
}
