/*
 * Shows the progress dialog of CTRUE_StandardModeActivity as non-cancelable, then starts location
 * updates for that activity. On API 23 and up it first checks location permission. If neither fine
 * nor coarse location is granted, it requests both with request code 11. With either one granted,
 * it checks the GPS provider and then either registers update listeners or asks the user to enable
 * GPS. The task shows the dialog but does not dismiss it on any path.
 */
package com.fenvenor.callapp.callerid.callername.numberlocator.phonetracker.CallerID.CTRUE_activity;

import android.content.Context;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.os.Build;

import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import listeners.CompassEnableGpsClickListener;
import listeners.DismissDialogClickListener;

public final class LocationFetchTask implements Runnable {
    public final CTRUE_StandardModeActivity activity;

    public LocationFetchTask(CTRUE_StandardModeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.progressDialog.setMessage("Please Wait While Fetching Location....!!!!");
        activity.progressDialog.setCanceledOnTouchOutside(false);
        // With both cancel flags off, neither an outside touch nor the back key closes the dialog
        // while location is being fetched.
        activity.progressDialog.setCancelable(false);
        activity.progressDialog.show();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // The request is made only when both permissions are missing; holding just one of them
            // is enough to reach the location manager.
            if (ContextCompat.checkSelfPermission(activity, "android.permission.ACCESS_FINE_LOCATION") != PackageManager.PERMISSION_GRANTED &&
                    ContextCompat.checkSelfPermission(activity, "android.permission.ACCESS_COARSE_LOCATION") != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(activity, new String[]{android.Manifest.permission.ACCESS_FINE_LOCATION, android.Manifest.permission.ACCESS_COARSE_LOCATION}, 11);
            } else {
                LocationManager locationManager = (LocationManager) activity.getSystemService(Context.LOCATION_SERVICE);

                if (locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
                    // Each call builds a separate LocationUpdateListener, so network and GPS fixes
                    // arrive at two instances. 1000 and 10 are the minimum milliseconds and meters
                    // between updates. Only the GPS provider's state is checked, yet the network
                    // provider is registered too.
                    locationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 1000, 10, activity.new LocationUpdateListener());
                    locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 1000, 10, activity.new LocationUpdateListener());
                } else {
                    // With GPS off, the user is asked to enable it. "Yes" is handled by
                    // CompassEnableGpsClickListener for this activity.
                    AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                    builder.setMessage("Your GPS seems to be disabled, do you want to enable it?");
                    // Not cancelable, so the user must answer Yes or No.
                    builder.setCancelable(false);
                    CompassEnableGpsClickListener positiveListener = new CompassEnableGpsClickListener(activity);
                    builder.setPositiveButton("Yes", positiveListener);
                    DismissDialogClickListener negativeListener = new DismissDialogClickListener();
                    builder.setNegativeButton("No", negativeListener);
                    AlertDialog alert = builder.create();
                    alert.show();
                }
            }
        }
    }
}
