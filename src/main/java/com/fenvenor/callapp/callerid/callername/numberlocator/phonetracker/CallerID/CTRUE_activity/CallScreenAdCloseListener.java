/*
 * Starts CL_MainActivity once an interstitial reports that it has finished.
 * CallerScreenClickListener passes it to AdHelper.loadInterstitialWithProgress when
 * W_MainActivity.isDefaultDialer returns true.
 */
package com.fenvenor.callapp.callerid.callername.numberlocator.phonetracker.CallerID.CTRUE_activity;

import android.content.Intent;

import com.fenvenor.callapp.callerid.callername.numberlocator.phonetracker.ADCode.AdHelper;
import com.fenvenor.callapp.callerid.callername.numberlocator.phonetracker.CallerScreenNew.ui.activity.main.CL_MainActivity;

public final class CallScreenAdCloseListener implements AdHelper.OnFinishedListener {
    /**
     * Kept only for its mainActivity, which is both the Intent's context and the activity that
     * starts the next screen.
     */
    public final CallerScreenClickListener clickListener;

    public CallScreenAdCloseListener(CallerScreenClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void onFinished() {
        // Start CL_MainActivity
        Intent intent = new Intent(clickListener.mainActivity, CL_MainActivity.class);
        clickListener.mainActivity.startActivity(intent);
    }
}
