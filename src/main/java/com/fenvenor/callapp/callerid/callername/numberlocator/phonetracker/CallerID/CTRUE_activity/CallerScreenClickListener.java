/*
 * Handles a tap on the caller-screen tile of W_MainActivity. On API 23 and up it asks Dexter to
 * check a set of permissions chosen by API level. CallerScreenPermissionListener receives the
 * result and PermissionErrorListener receives any request error. Below API 23 it shows the
 * caller-screen interstitial. Once that finishes, it opens PermissionActivity or CL_MainActivity
 * through the two ad-close listeners, which reach the activity again through mainActivity.
 */
package com.fenvenor.callapp.callerid.callername.numberlocator.phonetracker.CallerID.CTRUE_activity;

import android.Manifest;
import android.os.Build;
import android.view.View;

import com.karumi.dexter.Dexter;
import com.fenvenor.callapp.callerid.callername.numberlocator.phonetracker.ADCode.AdHelper;
import com.fenvenor.callapp.callerid.callername.numberlocator.phonetracker.R;

import listeners.CallerScreenPermissionListener;
import listeners.PermissionErrorListener;

public final class CallerScreenClickListener implements View.OnClickListener {
    public final W_MainActivity mainActivity;

    public CallerScreenClickListener(W_MainActivity mainActivity) {
        this.mainActivity = mainActivity;
    }

    @Override
    public void onClick(View view) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            String[] permission;

            // From API 33, READ_MEDIA_IMAGES takes the place of the two external-storage
            // permissions, so the array holds three entries there and four below.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                permission = new String[]{
                        Manifest.permission.READ_MEDIA_IMAGES,
                        Manifest.permission.READ_CONTACTS,
                        Manifest.permission.READ_PHONE_STATE,
                };
            } else {
                permission = new String[]{
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.READ_CONTACTS,
                        Manifest.permission.READ_PHONE_STATE,
                };
            }
            // onSameThread makes Dexter deliver its callbacks on the thread that calls check(),
            // which here is the main thread handling the click.
            Dexter.withContext(mainActivity)
                    .withPermissions(permission)
                    .withListener(new CallerScreenPermissionListener(mainActivity))
                    .withErrorListener(new PermissionErrorListener(mainActivity))
                    .onSameThread()
                    .check();
        } else {
            if (!W_MainActivity.isDefaultDialer(mainActivity)) {
                // Both branches load the same ad unit and differ only in which screen opens after
                // the ad.
                AdHelper.getInstance().loadInterstitialWithProgress(mainActivity, new PermissionAdCloseListener(this), mainActivity.getResources().getString(R.string.callerscreen_main_inter));
            } else {
                AdHelper.getInstance().loadInterstitialWithProgress(mainActivity, new CallScreenAdCloseListener(this), mainActivity.getResources().getString(R.string.callerscreen_main_inter));
            }
        }
    }
}
