/*
 * Turns a chosen background into an edit session. The path is set on the theme model from the
 * theme store, and the model, the load type and the path go to CL_EditThemeActivity, started for
 * result under request code 212.
 */
package callbacks;

import android.content.Intent;

import app.callscreen.ThemeApplication;
import com.fenvenor.callapp.callerid.callername.numberlocator.phonetracker.CallerScreenNew.ui.activity.edittheme.CL_EditThemeActivity;
import com.fenvenor.callapp.callerid.callername.numberlocator.phonetracker.CallerScreenNew.ui.activity.seemore.CL_SeeMoreBackgroundActivity;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import models.BackgroundThemeModel;

/**
 * A tap in the see-more backgrounds: opens the edit screen with the applied theme on that
 * background, as the create-design tab's background row does.
 */
public final class BackgroundClickListener implements Function2<Integer, String, Unit> {
    public final CL_SeeMoreBackgroundActivity activity;

    public BackgroundClickListener(CL_SeeMoreBackgroundActivity activity) {
        this.activity = activity;
    }

    @Override
    public Unit invoke(Integer index, String path) {
        BackgroundThemeModel themeModel = ThemeApplication.instance.themeStore.getTheme();
        themeModel.pathBackground = path;
        // The theme model extra must be Parcelable or Serializable, because Intent has no putExtra
        // overload for plain objects.
        activity.startActivityForResult(new Intent(activity, CL_EditThemeActivity.class)
                .putExtra("TYPE_LOAD_THEME_MODEL", "TYPE_LOAD_BACKGROUND")
                .putExtra("PATH_IMAGE_BACKGROUND", path)
                .putExtra("INTENT_THEME_APPLY_MARK", themeModel), 212);
        return Unit.INSTANCE;
    }
}
