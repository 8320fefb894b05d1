/*
 * Runs as the success callback of an avatar download that the item binder started. It records the
 * downloaded file's path as the activity's selected avatar, asks the image loader to refresh the
 * clicked view, and then closes the shared loading dialog unless the activity is finishing.
 */
package com.fenvenor.callapp.callerid.callername.numberlocator.phonetracker.CallerScreenNew.ui.activity.chooseavatar;

import android.app.Dialog;

import app.android.AppHelpers;

import paths.PathBuilder;

import de.hdodenhof.circleimageview.CircleImageView;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import images.ImageLoader;

import models.AvatarItem;

import dialogs.LoadingDialogHolder;

public final class AvatarDownloadSuccess implements Function0 {

    @Override
    public final Object invoke() {
        StringBuilder builder = new StringBuilder();
        final CL_ChooseAvatarActivity activity = this.binder.getActivity();
        builder =  builder.append(AppHelpers.getThemeDownloadDir(activity));
        // The path is built from the avatar's url and the theme download directory with a trailing
        // slash, the same directory the binder passed to the downloader; onDoneClick later returns
        // this path.
        builder = builder.append('/');

        activity.selectedAvatarPath = PathBuilder.build(this.avatar.avatarUrl,builder);

        ImageLoader.loadImage(activity, this.avatarView);
        if (LoadingDialogHolder.dialog != null && !activity.isFinishing()) {
            Dialog dialog = LoadingDialogHolder.dialog;
            if (dialog != null) {
                dialog.dismiss();
            }

            LoadingDialogHolder.dialog = null;
        }

        return Unit.INSTANCE;
    }

    public AvatarDownloadSuccess(CL_ChooseAvatarActivity.AvatarItemBinder binder, AvatarItem avatar, CircleImageView avatarView) {
        this.binder = binder;
        this.avatar = avatar;
        this.avatarView = avatarView;
    }

    public final CL_ChooseAvatarActivity.AvatarItemBinder binder;
    public final AvatarItem avatar;
    public final CircleImageView avatarView;

}
