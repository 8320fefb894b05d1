/*
 * Runs as the failure callback of an avatar download that the item binder started. It closes the
 * shared loading dialog unless the activity is finishing, then shows a short error toast.
 */
package com.fenvenor.callapp.callerid.callername.numberlocator.phonetracker.CallerScreenNew.ui.activity.chooseavatar;

import android.app.Dialog;
import android.widget.Toast;

import com.fenvenor.callapp.callerid.callername.numberlocator.phonetracker.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import dialogs.LoadingDialogHolder;

public final class AvatarDownloadError implements Function0 {

    @Override
    public final Object invoke() {
        if (LoadingDialogHolder.dialog != null && !this.binder.getActivity().isFinishing()) {
            Dialog dialog = LoadingDialogHolder.dialog;
            if (dialog != null) {
                dialog.dismiss();
            }

            // The static reference is cleared only inside this branch, so a finishing activity
            // leaves it set.
            LoadingDialogHolder.dialog = null;
        }

        Toast.makeText(this.binder.getActivity(), this.binder.getActivity().getString(R.string.error), Toast.LENGTH_SHORT).show();
        return Unit.INSTANCE;
    }

    public AvatarDownloadError(CL_ChooseAvatarActivity.AvatarItemBinder binder) {
        this.binder = binder;
    }

    public final CL_ChooseAvatarActivity.AvatarItemBinder binder;
}
