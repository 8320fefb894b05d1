/*
 * Finish handler for the interstitial started from the success dialog's preview button. It opens
 * CL_PreviewThemeActivity with the listener's theme as INTENT_THEME_APPLY_MARK, then finishes the
 * edit screen so the preview takes its place.
 */
package com.fenvenor.callapp.callerid.callername.numberlocator.phonetracker.CallerScreenNew.ui.activity.edittheme;

import android.content.Intent;

import com.fenvenor.callapp.callerid.callername.numberlocator.phonetracker.ADCode.AdHelper;
import com.fenvenor.callapp.callerid.callername.numberlocator.phonetracker.CallerScreenNew.ui.activity.previewtheme.CL_PreviewThemeActivity;

public final class AdCloseCallback implements AdHelper.OnFinishedListener {
    public final PreviewButtonClickListener listener;

    public AdCloseCallback(PreviewButtonClickListener listener) {
        this.listener = listener;
    }

    @Override
    public final void onFinished() {
        PreviewButtonClickListener clickListener = listener;
        Intent intent = new Intent(clickListener.activity, CL_PreviewThemeActivity.class);
        intent.putExtra("INTENT_THEME_APPLY_MARK", clickListener.theme);
        clickListener.activity.startActivity(intent);
        // finish comes after startActivity, so pressing back in the preview does not return to the
        // editor.
        clickListener.activity.finish();
    }
}
