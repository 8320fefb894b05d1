/*
 * Turns a chosen icon set into an edit session. Its accept and deny paths are copied onto the
 * theme model from the theme store, and the set and the model go to CL_EditThemeActivity, started
 * for result under request code 212.
 */
package callbacks;

import android.content.Intent;

import app.callscreen.ThemeApplication;
import com.fenvenor.callapp.callerid.callername.numberlocator.phonetracker.CallerScreenNew.ui.activity.edittheme.CL_EditThemeActivity;
import com.fenvenor.callapp.callerid.callername.numberlocator.phonetracker.CallerScreenNew.ui.activity.seemore.CL_SeeMoreIconCallActivity;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import models.BackgroundThemeModel;
import models.IconCallModel;

/**
 * A tap in the see-more icon sets: opens the edit screen with the applied theme wearing that icon
 * set, as the create-design tab's icon row does.
 */
public final class IconCallClickListener implements Function1<IconCallModel, Unit> {
    public final CL_SeeMoreIconCallActivity activity;

    public IconCallClickListener(CL_SeeMoreIconCallActivity activity) {
        this.activity = activity;
    }

    @Override
    public Unit invoke(IconCallModel model) {
        BackgroundThemeModel themeModel = ThemeApplication.instance.themeStore.getTheme();
        // Both paths are copied, so the theme never pairs the new accept icon with an old deny
        // icon.
        themeModel.pathIconAccept = model.pathIconAccept;
        themeModel.pathIconDeny = model.pathIconDeny;
        // Unlike the avatar and background listeners, this one sends the whole icon model as
        // ICON_CALL rather than a single path.
        activity.startActivityForResult(new Intent(activity, CL_EditThemeActivity.class)
                .putExtra("TYPE_LOAD_THEME_MODEL", "TYPE_LOAD_ICON_CALL")
                .putExtra("ICON_CALL", model)
                .putExtra("INTENT_THEME_APPLY_MARK", themeModel), 212);
        return Unit.INSTANCE;
    }
}
