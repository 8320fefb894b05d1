/*
 * Handles a background image choice in CreateDesignFragment. It takes the theme model from the
 * application's theme store, sets its background path to the chosen one, and opens the edit
 * activity in background mode with the path and the model as extras, using request code 212.
 */
package app.design;

import android.content.Intent;

import com.fenvenor.callapp.callerid.callername.numberlocator.phonetracker.CallerScreenNew.ui.activity.edittheme.CL_EditThemeActivity;

import app.callscreen.ThemeApplication;
import models.BackgroundThemeModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class BackgroundPickListener implements Function2 {

    public final CreateDesignFragment fragment;

    @Override
    public final Object invoke(Object first, Object second) {

        Integer pos = (Integer) first;
        String path = (String) second;
        Intent openBackgroundEdit = new Intent(fragment.requireActivity(), CL_EditThemeActivity.class);
        // The model returned by getTheme gets its new path before it is put into the intent, so
        // the extra carries that path.
        BackgroundThemeModel bgm = ThemeApplication.instance.themeStore.getTheme();
        bgm.pathBackground = path;
        openBackgroundEdit
                .putExtra("TYPE_LOAD_THEME_MODEL", "TYPE_LOAD_BACKGROUND");
        openBackgroundEdit.putExtra("PATH_IMAGE_BACKGROUND",
                path);
        openBackgroundEdit.putExtra("INTENT_THEME_APPLY_MARK", bgm);
        fragment.startActivityForResult(openBackgroundEdit, 212);

        return Unit.INSTANCE;
    }

    public BackgroundPickListener(CreateDesignFragment fragment) {
        this.fragment = fragment;
    }
}
