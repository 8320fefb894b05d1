/*
 * Turns a chosen avatar path into an edit session. It sets the path on the theme model from the
 * theme store, then starts CL_EditThemeActivity for result under request code 212, passing the
 * load type, the path and that model.
 */
package callbacks;

import android.content.Intent;

import app.callscreen.ThemeApplication;
import com.fenvenor.callapp.callerid.callername.numberlocator.phonetracker.CallerScreenNew.ui.activity.edittheme.CL_EditThemeActivity;
import com.fenvenor.callapp.callerid.callername.numberlocator.phonetracker.CallerScreenNew.ui.activity.seemore.CL_SeeMoreAvatarActivity;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import models.BackgroundThemeModel;

/**
 * A tap in the see-more avatars: opens the edit screen with the applied theme wearing that avatar,
 * as the create-design tab's avatar row does.
 */
public final class AvatarClickListener implements Function1<String, Unit> {
    public final CL_SeeMoreAvatarActivity activity;

    public AvatarClickListener(CL_SeeMoreAvatarActivity activity) {
        this.activity = activity;
    }

    @Override
    public Unit invoke(String path) {
        BackgroundThemeModel themeModel = ThemeApplication.instance.themeStore.getTheme();
        // The avatar is set on the model before the model goes into the intent, so the edit screen
        // receives the theme already wearing it.
        themeModel.pathAvatar = path;
        activity.startActivityForResult(new Intent(activity, CL_EditThemeActivity.class)
                .putExtra("TYPE_LOAD_THEME_MODEL", "TYPE_LOAD_AVATAR")
                .putExtra("INTENT_PATH_AVATAR", path)
                .putExtra("INTENT_THEME_APPLY_MARK", themeModel), 212);
        return Unit.INSTANCE;
    }
}
