/*
 * Starts PermissionActivity once an interstitial reports that it has finished.
 * CallerScreenClickListener passes it to AdHelper.loadInterstitialWithProgress when
 * W_MainActivity.isDefaultDialer returns false.
 */
package com.fenvenor.callapp.callerid.callername.numberlocator.phonetracker.CallerID.CTRUE_activity;

import android.content.Intent;

import com.fenvenor.callapp.callerid.callername.numberlocator.phonetracker.ADCode.AdHelper;
import com.fenvenor.callapp.callerid.callername.numberlocator.phonetracker.PermissionActivity;

public final class PermissionAdCloseListener implements AdHelper.OnFinishedListener {
    /**
     * Kept only for its mainActivity, which supplies both the Intent's context and the
     * startActivity call.
     */
    public final CallerScreenClickListener clickListener;

    public PermissionAdCloseListener(CallerScreenClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void onFinished() {
        // Start the PermissionActivity
        Intent intent = new Intent(clickListener.mainActivity, PermissionActivity.class);
        clickListener.mainActivity.startActivity(intent);
    }
}
