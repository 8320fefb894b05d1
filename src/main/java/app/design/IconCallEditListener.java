/*
 * Handles a click on a call icon pair. It copies the pair's accept and deny icon paths onto the
 * theme model returned by the theme store. It then opens the theme editor with request code 212,
 * passing the icon model, that theme model and a TYPE_LOAD_ICON_CALL marker.
 */
package app.design;

import android.content.Intent;

import app.callscreen.ThemeApplication;
import com.fenvenor.callapp.callerid.callername.numberlocator.phonetracker.CallerScreenNew.ui.activity.edittheme.CL_EditThemeActivity;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;
import models.BackgroundThemeModel;
import models.IconCallModel;

/**
 * Click callback for the call icon list: opens the theme editor.
 */
public final class IconCallEditListener implements Function1 {
    public final CreateDesignFragment fragment;

    public IconCallEditListener(CreateDesignFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object o) {
        IconCallModel model = (IconCallModel) o;
        Intent intent = new Intent(fragment.requireActivity(), CL_EditThemeActivity.class);
        // The two paths are written onto the object getTheme() returns before it goes into the
        // intent. The editor therefore receives the current theme with only its accept and deny
        // icons replaced.
        BackgroundThemeModel themeModel = ThemeApplication.instance.themeStore.getTheme();
        themeModel.pathIconAccept = model.pathIconAccept;
        themeModel.pathIconDeny = model.pathIconDeny;
        intent.putExtra("TYPE_LOAD_THEME_MODEL", "TYPE_LOAD_ICON_CALL");
        intent.putExtra("ICON_CALL", model);
        intent.putExtra("INTENT_THEME_APPLY_MARK", themeModel);
        fragment.startActivityForResult(intent, 212);
        return Unit.INSTANCE;
    }
}
