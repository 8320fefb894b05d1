/*
 * Click handler for the success dialog's preview button. It closes the dialog, then runs an
 * interstitial from the settheme_inter ad unit, and AdCloseCallback opens the preview screen for
 * this theme once the ad finishes.
 */
package com.fenvenor.callapp.callerid.callername.numberlocator.phonetracker.CallerScreenNew.ui.activity.edittheme;

import android.app.Dialog;
import android.view.View;

import models.BackgroundThemeModel;

import com.fenvenor.callapp.callerid.callername.numberlocator.phonetracker.ADCode.AdHelper;
import com.fenvenor.callapp.callerid.callername.numberlocator.phonetracker.R;

public final class PreviewButtonClickListener implements View.OnClickListener {
    public final CL_EditThemeActivity activity;
    public final Dialog dialog;
    public final BackgroundThemeModel theme;

    public PreviewButtonClickListener(CL_EditThemeActivity activity, Dialog dialog, BackgroundThemeModel theme) {
        this.activity = activity;
        this.dialog = dialog;
        this.theme = theme;
    }

    @Override
    public final void onClick(View view) {
        dialog.dismiss();
        AdHelper adHelper = AdHelper.getInstance();

        // The callback reads activity and theme back from this listener, which is why both are
        // final fields set in the constructor.
        AdHelper.OnFinishedListener callback = new AdCloseCallback(this);
        String adUnitId = activity.getResources().getString(R.string.settheme_inter);

        AdHelper.loadInterstitialWithProgress(
                activity, callback, adUnitId);
    }
}
