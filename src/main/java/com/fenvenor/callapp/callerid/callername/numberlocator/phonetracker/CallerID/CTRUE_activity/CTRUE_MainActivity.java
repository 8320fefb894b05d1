/*
 * Acts as a menu of feature tiles; each tile's click checks what its feature needs, then either
 * hands off to the Dexter permission library or starts an activity directly. Most tiles go through
 * requestStorageAndOpen or requestLocationAndOpen, which choose permission names by Android
 * version and pass the target activity class to the listener that receives Dexter's result.
 * Weather and GPS location first require a network connection, and weather also needs the GPS
 * provider on. Mobile tools needs the write-settings permission on Android 6 and later. The
 * isStarted flag, kept by onStart and onStop, gates showPermissionSettingsDialog.
 */
package com.fenvenor.callapp.callerid.callername.numberlocator.phonetracker.CallerID.CTRUE_activity;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.karumi.dexter.Dexter;
import com.fenvenor.callapp.callerid.callername.numberlocator.phonetracker.ADCode.AdHelper;
import com.fenvenor.callapp.callerid.callername.numberlocator.phonetracker.ADCode.WVAE_MainApplication;
import com.fenvenor.callapp.callerid.callername.numberlocator.phonetracker.R;

import listeners.CancelDialogClickListener;
import listeners.GpsLocationPermissionErrorListener;
import listeners.GpsLocationPermissionListener;
import listeners.LocationPermissionErrorListener;
import listeners.LocationPermissionListener;
import listeners.OpenSettingsClickListener;
import listeners.StoragePermissionListener;
import listeners.WriteSettingsOkClickListener;

import permissions.StoragePermissionErrorListener;

import files.FileUtils;

public class CTRUE_MainActivity extends AppCompatActivity {

    /**
     * True only between onStart and onStop; showPermissionSettingsDialog reads it so that its
     * dialog is built only while the activity is started.
     */
    public boolean isStarted;
    public static final int DEFAULT_CODE = 0;
    public LinearLayout pinCodeLayout,compassLayout,numberLocatorLayout,gpsLocationLayout,stdisdLayout;
    public LinearLayout trafficLayout,mobileToolsLayout,weatherLayout,wonderPlacesLayout,ussdCodeLayout;
    /**
     * Created once in onCreate; the no-network branches dismiss it, and dismissing a dialog that
     * is not showing has no effect.
     */
    public ProgressDialog progressDialog;
    public TextView titleView;
    /**
     * Holds the latest write-settings dialog; a new one is created on each click while the
     * permission is missing.
     */
    public Dialog permissionDialog;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ctrue_activity_main);
        WVAE_MainApplication.logScreenView(this, "CTRUE_MainActivity");

        AdHelper.getInstance().loadBanner(this,(ViewGroup)findViewById(R.id.banner_container),getString(R.string.calleridmain_banner));
        progressDialog = new ProgressDialog(CTRUE_MainActivity.this);

        titleView = findViewById(R.id.title_head);
        titleView.setText(getString(R.string.title_caller));
        titleView.setSelected(true);

        this.pinCodeLayout = (LinearLayout)findViewById(R.id.pincode);
        this.compassLayout = (LinearLayout)findViewById(R.id.compass);
        this.weatherLayout = (LinearLayout)findViewById(R.id.weather);
        this.gpsLocationLayout = (LinearLayout)findViewById(R.id.gpslocation);
        this.trafficLayout = (LinearLayout)findViewById(R.id.traffic);
        this.stdisdLayout = (LinearLayout)findViewById(R.id.stdisd);
        this.mobileToolsLayout = (LinearLayout)findViewById(R.id.mobiletool);
        this.numberLocatorLayout = (LinearLayout)findViewById(R.id.numberlocator);
        this.wonderPlacesLayout = (LinearLayout)findViewById(R.id.wonderplace);
        this.ussdCodeLayout = (LinearLayout)findViewById(R.id.ussdcode);

        // Asks for fine location once at startup with request code 102; the tiles below still ask
        // through Dexter whatever the answer was.
        if (ContextCompat.checkSelfPermission(CTRUE_MainActivity.this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(CTRUE_MainActivity.this, new String[]{"android.permission.ACCESS_FINE_LOCATION"}, 102);
        }

        ImageView iv_back = (ImageView)findViewById(R.id.iv_back);
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        numberLocatorLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Number locator needs only the storage set (media images on Android 13 and
                // later), passed along with its target screen.
                requestStorageAndOpen(CTRUE_MainActivity.this,CTRUE_Caller_SearchByUser.class);
            }
        });

        this.mobileToolsLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Settings.System.canWrite exists only from Android 6 (M), hence the version gate;
                // below it the tools screen opens directly.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    if (!Settings.System.canWrite(CTRUE_MainActivity.this)) {
                        permissionDialog = new Dialog(CTRUE_MainActivity.this, R.style.s_permission);
                        permissionDialog.setContentView(R.layout.permission_write_setting_dialog1);
                        // Not cancelable, so the dialog is left only through its OK button, whose
                        // listener receives this activity.
                        permissionDialog.setCancelable(false);
                        ImageView ok_button = (ImageView) permissionDialog.findViewById(R.id.write_ok);
                        TextView sort_sen = (TextView) permissionDialog.findViewById(R.id.sort_sen);
                        TextView long_sen = (TextView) permissionDialog.findViewById(R.id.long_sen);
                        sort_sen.setText(getString(R.string.write_setting_info));
                        long_sen.setText(getString(R.string.write_setting));
                        ok_button.setOnClickListener(new WriteSettingsOkClickListener(CTRUE_MainActivity.this));
                        permissionDialog.show();
                        // Returns without opening the tools screen; once the permission is
                        // granted, the user has to tap the tile again.
                        return;
                    }
                    startActivity(new Intent(CTRUE_MainActivity.this, CTRUE_MobileTools.class));
                } else {
                    startActivity(new Intent(CTRUE_MainActivity.this, CTRUE_MobileTools.class));
                }
            }
        });

        this.weatherLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final LocationManager manager = (LocationManager) getSystemService(LOCATION_SERVICE);
                // Network is checked before GPS: with no connection the user gets a toast and
                // nothing else happens.
                if (!FileUtils.isNetworkAvailable(CTRUE_MainActivity.this)){

                    progressDialog.dismiss();
                    Toast.makeText(CTRUE_MainActivity.this,getString(R.string.no_internet_body), Toast.LENGTH_SHORT).show();

                }else {
                    // With GPS off, the dialog links to the location settings and the click ends;
                    // permissions are asked only when both network and GPS are on.
                    if (!manager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
                        AlertDialog.Builder builder = new AlertDialog.Builder(CTRUE_MainActivity.this);
                        builder.setTitle("GPS Disabled");
                        builder.setMessage("Gps is disabled, in order to use the application properly you need to enable GPS of your device");
                        builder.setPositiveButton("GoTo Setting", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
                            }
                        });
                        AlertDialog alert = builder.create();
                        alert.show();
                        return;
                    }
                    requestLocationAndOpen(CTRUE_MainActivity.this, CTRUE_ScreenCurrentWeather.class);
                }
            }
        });

        this.stdisdLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Storage set only; the same helper serves the pin code, traffic, USSD and number
                // locator tiles.
                requestStorageAndOpen(CTRUE_MainActivity.this, CTRUE_MainActivity_stdisd.class);
            }
        });

        this.ussdCodeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                requestStorageAndOpen(CTRUE_MainActivity.this, CTRUE_ActivityUssdCodesFirst.class);
            }
        });


        this.gpsLocationLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!FileUtils.isNetworkAvailable(CTRUE_MainActivity.this)){

                    progressDialog.dismiss();
                    Toast.makeText(CTRUE_MainActivity.this,getString(R.string.no_internet_body), Toast.LENGTH_SHORT).show();

                }else {
                    // Same permission sets as requestLocationAndOpen, but Dexter's result goes to
                    // GpsLocationPermissionListener, which is given no target class.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        Dexter.withContext(CTRUE_MainActivity.this).withPermissions("android.permission.READ_MEDIA_IMAGES", Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION).withListener(new GpsLocationPermissionListener(CTRUE_MainActivity.this)).withErrorListener(new GpsLocationPermissionErrorListener(CTRUE_MainActivity.this)).onSameThread().check();
                    } else {
                        // Before Android 13, the read and write external storage pair takes the
                        // place of READ_MEDIA_IMAGES.
                        Dexter.withContext(CTRUE_MainActivity.this).withPermissions("android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE", Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION).withListener(new GpsLocationPermissionListener(CTRUE_MainActivity.this)).withErrorListener(new GpsLocationPermissionErrorListener(CTRUE_MainActivity.this)).onSameThread().check();
                    }
                }
            }
        });



        this.wonderPlacesLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Wonder places needs location as well as the storage or media permission.
                requestLocationAndOpen(CTRUE_MainActivity.this, CTRUE_ActivityWonderPlaces.class);
            }
        });

        this.pinCodeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                requestStorageAndOpen(CTRUE_MainActivity.this, CTRUE_PinCodeActivity.class);
            }
        });

        this.compassLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The compass tile also goes through the location permission helper.
                requestLocationAndOpen(CTRUE_MainActivity.this, CTRUE_StandardModeActivity.class);


            }
        });

        this.trafficLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                requestStorageAndOpen(CTRUE_MainActivity.this, CTRUE_TrafficFinder.class);
            }
        });


    }

    @Override
    public void onBackPressed() {
        finish();
    }

    @Override
    public void onStart() {
        super.onStart();
        this.isStarted = true;
    }

    @Override
    public void onStop() {
        super.onStop();
        this.isStarted = false;
    }
    /**
     * Chooses permission names by SDK level: on 33 (TIRAMISU) and above only READ_MEDIA_IMAGES,
     * below it read and write external storage. onSameThread makes Dexter call its listeners on
     * the calling thread, and StoragePermissionListener is given the activity and the target
     * class.
     */
    public static void requestStorageAndOpen(CTRUE_MainActivity activity, Class targetClass) {
        String[] permissions;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            permissions = new String[]{"android.permission.READ_MEDIA_IMAGES"};
        } else {
            permissions = new String[]{"android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"};
        }
        Dexter.withContext(activity).withPermissions(permissions).withListener(new StoragePermissionListener(activity, targetClass)).withErrorListener(new StoragePermissionErrorListener()).onSameThread().check();
    }
    /**
     * Same version split as requestStorageAndOpen, with fine and coarse location added: on Android
     * 13 the request holds three names, on Android 12 it holds four. Errors go to
     * LocationPermissionErrorListener with the activity.
     */
    public static void requestLocationAndOpen(CTRUE_MainActivity activity, Class targetClass) {
        String[] permissions;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            permissions = new String[]{"android.permission.READ_MEDIA_IMAGES", Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION};
        } else {
            permissions = new String[]{"android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE", Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION};
        }
        Dexter.withContext(activity).withPermissions(permissions).withListener(new LocationPermissionListener(activity, targetClass)).withErrorListener(new LocationPermissionErrorListener(activity)).onSameThread().check();
    }
    /**
     * Does nothing while the activity is stopped (isStarted false); otherwise it shows a dialog
     * whose positive button goes to OpenSettingsClickListener with the activity and whose negative
     * button goes to CancelDialogClickListener.
     */
    public static void showPermissionSettingsDialog(final CTRUE_MainActivity activity) {
        if (activity.isStarted) {
            AlertDialog.Builder builder = new AlertDialog.Builder(activity);
            builder.setTitle("Need Permissions");
            builder.setMessage("This app needs permission to use this feature. You can grant them in app settings.");
            builder.setPositiveButton("GOTO SETTINGS", new OpenSettingsClickListener(activity));
            builder.setNegativeButton("Cancel", new CancelDialogClickListener());
            builder.show();
        }
    }
}
