/*
 * Shows a live compass heading together with the device's latitude and longitude. Orientation
 * sensor events are received only between onResume and onPause; each one is rounded, turned into
 * one of eight compass points for the header and used to rotate the compass image from the
 * previous angle to the new one, with LAST_AZIMUTH as the only state carried between events.
 * Coordinates are written by the inner LocationUpdateListener, which also closes progressDialog.
 * Half a second after onCreate, a LocationFetchTask is posted with this activity.
 */
package com.fenvenor.callapp.callerid.callername.numberlocator.phonetracker.CallerID.CTRUE_activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.pm.PackageManager;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.fenvenor.callapp.callerid.callername.numberlocator.phonetracker.ADCode.WVAE_MainApplication;
import com.fenvenor.callapp.callerid.callername.numberlocator.phonetracker.R;

/**
 * The activity is its own sensor listener, registered in onResume and removed in onPause.
 */
public class CTRUE_StandardModeActivity extends Activity implements SensorEventListener, LocationListener {

    public ImageView compassImage;
    public TextView headerText;
    public TextView longitudeText;
    public TextView latitudeText;
    public SensorManager sensorManager;
    /**
     * Boxed Double, so both coordinates stay null until LocationUpdateListener receives its first
     * fix.
     */
    public Double latitude;
    public Double longitude;

    /**
     * Created in onCreate; LocationUpdateListener dismisses it on a fix only if it is currently
     * showing.
     */
    public ProgressDialog progressDialog;

    /* record the compass picture angle turned */
    public float LAST_AZIMUTH = 0f;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before setContentView, since Android rejects window feature requests once
        // content has been added.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.ctrue_activity_standardmode);
        WVAE_MainApplication.logScreenView(this, "CTRUE_StandardModeActivity");
        compassImage = (ImageView) findViewById(R.id.CompassimageView);
        headerText = (TextView) findViewById(R.id.tvHeader);

        // Without a compass feature, only a toast appears and setup continues, so the sensor
        // listener is still registered in onResume.
        if (!getPackageManager().hasSystemFeature(PackageManager.FEATURE_SENSOR_COMPASS)) {
            String str_sensor = getResources().getString(R.string.sensor);
            String str_device = getResources().getString(R.string.devicehave);
            Toast.makeText(CTRUE_StandardModeActivity.this, getResources().getString(R.string.notsuppor), Toast.LENGTH_LONG).show();
        }
        // Assigned here because onResume and onPause use it without a null check.
        sensorManager = (SensorManager) getSystemService(SENSOR_SERVICE);
        ImageView back = (ImageView) findViewById(R.id.iv_back);
        TextView title = (TextView) findViewById(R.id.title_head);
        latitudeText = (TextView) findViewById(R.id.txt_latittude);
        longitudeText = (TextView) findViewById(R.id.txt_longitude);
        progressDialog = new ProgressDialog(this);
        title.setText(getString(R.string.title_gpscompass));
        title.setSelected(true);
        LocationManager lm = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        try {
            // A Handler created on the main thread posts to the main looper, so the delayed task
            // runs on the UI thread.
            Handler handler = new Handler();
            // Deferred start-up work, run half a second after creation
            handler.postDelayed(new LocationFetchTask(this), 500);
        } catch (Exception er) {
            er.printStackTrace();
        }
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    @Override
    public void onBackPressed() {
        finish();
    }

    @Override
    public void onProviderDisabled(String provider) {
        String lat_str = getResources().getString(R.string.lat);
        String dis_str = getResources().getString(R.string.dis);
    }

    @Override
    public void onProviderEnabled(String provider) {
        String lat_str = getResources().getString(R.string.lat);
        String ena_str = getResources().getString(R.string.ena);
    }

    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {
        String lat_str = getResources().getString(R.string.lat);
        String sta_str = getResources().getString(R.string.sta);
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {

    }

    @Override
    public void onLocationChanged(Location location) {

    }

    @Override
    public void onResume() {
        super.onResume();
        // values[0] of an orientation event is the azimuth in degrees from 0 to 360.
        // SENSOR_DELAY_GAME gives frequent updates, and each update starts a new animation.
        sensorManager.registerListener(this, sensorManager.getDefaultSensor(Sensor.TYPE_ORIENTATION),
                SensorManager.SENSOR_DELAY_GAME);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Removes every sensor registration of this listener, so no events or animations arrive
        // while the screen is paused.
        sensorManager.unregisterListener(this);
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        // get the angle around the z-axis rotated
        float degree = Math.round(event.values[0]);

        String direction = "";

        // The eight sectors are 45 degrees wide and centred on each point. Because degree is
        // whole, the paired bounds leave no gaps: 22 is N, 23 is NE, 67 is NE, 68 is E, 337 is NW
        // and 338 is N.
        if (degree < 23 || degree > 337) {
            direction = "N";
        } else if (degree > 22 && degree < 68) {
            direction = "NE";
        } else if (degree > 67 && degree < 113) {
            direction = "E";
        } else if (degree > 112 && degree < 158) {
            direction = "SE";
        } else if (degree > 157 && degree < 203) {
            direction = "S";
        } else if (degree > 202 && degree < 248) {
            direction = "SW";
        } else if (degree > 247 && degree < 293) {
            direction = "W";
        } else if (degree > 292 && degree < 338) {
            direction = "NW";
        }

        // For an azimuth of 44.6 the header reads " 45.0°NE".
        headerText.setText(" " + degree + "\u00B0" + direction);

        float azimuthInDegrees = degree;
        // Rotates by the negative azimuth so the image's north turns against the device, pivoting
        // on the image centre. It starts from the previous end angle: after 10° and then 30°, the
        // animation runs from -10 to -30.
        RotateAnimation ra = new RotateAnimation(
                LAST_AZIMUTH,
                -azimuthInDegrees,
                Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF,
                0.5f);

        // Updated only after the animation is built, because the animation needs the old angle as
        // its start.
        LAST_AZIMUTH = -azimuthInDegrees;

        ra.setDuration(210);

        // Keeps the image at the end angle after the animation; without this it would jump back to
        // 0° after every event.
        ra.setFillAfter(true);

        compassImage.startAnimation(ra);


    }

    /**
     * A separate location listener that writes fixes to the activity's fields and views. The
     * activity's own LocationListener callbacks leave the views unchanged.
     */
    public final class LocationUpdateListener implements LocationListener {
        @Override
        public void onLocationChanged(Location location) {
            // Skips updating views once the activity is finishing or destroyed. isDestroyed
            // requires API 17.
            if (!CTRUE_StandardModeActivity.this.isFinishing() && !CTRUE_StandardModeActivity.this.isDestroyed()) {
                if (progressDialog != null && progressDialog.isShowing())
                    progressDialog.dismiss();
                latitude = location.getLatitude();
                longitude = location.getLongitude();
                // String.valueOf prints the full double, so 51.5 shows as "51.5".
                latitudeText.setText(String.valueOf(latitude));
                longitudeText.setText(String.valueOf(longitude));
            }

        }

        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {

        }

        @Override
        public void onProviderEnabled(String provider) {

        }

        @Override
        public void onProviderDisabled(String provider) {

        }
    }
}
