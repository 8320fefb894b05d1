/*
 * Handles a click on an avatar. The adapter passes a position and an image path, and only the path
 * is used. The path is set as pathAvatar on the theme model returned by the theme store. It is
 * then sent to the theme editor with request code 212, together with that model and a
 * TYPE_LOAD_AVATAR marker.
 */
package app.design;

import android.content.Intent;

import app.callscreen.ThemeApplication;
import com.fenvenor.callapp.callerid.callername.numberlocator.phonetracker.CallerScreenNew.ui.activity.edittheme.CL_EditThemeActivity;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import models.BackgroundThemeModel;

/**
 * Adapter callback handling avatar selection.
 */
public final class AvatarEditListener implements Function2 {
    public final CreateDesignFragment fragment;

    public AvatarEditListener(CreateDesignFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object o, Object o1) {
        // The casts expect an Integer and a String from the adapter, and any other argument types
        // throw ClassCastException.
        Integer position = (Integer) o;
        String path = (String) o1;
        Intent intent = new Intent(fragment.requireActivity(), CL_EditThemeActivity.class);
        BackgroundThemeModel themeModel = ThemeApplication.instance.themeStore.getTheme();
        themeModel.pathAvatar = path;
        intent.putExtra("TYPE_LOAD_THEME_MODEL", "TYPE_LOAD_AVATAR");
        intent.putExtra("INTENT_PATH_AVATAR", path);
        intent.putExtra("INTENT_THEME_APPLY_MARK", themeModel);
        fragment.startActivityForResult(intent, 212);
        return Unit.INSTANCE;
    }
}
