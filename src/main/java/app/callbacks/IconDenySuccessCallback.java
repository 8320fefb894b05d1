/*
 * A Function0 that, when a download succeeds, runs the deny-icon-downloaded step on the edit
 * screen it was built with and returns that step's Unit result.
 */
package app.callbacks;

import com.fenvenor.callapp.callerid.callername.numberlocator.phonetracker.CallerScreenNew.ui.activity.edittheme.CL_EditThemeActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * The edit screen's deny icon download has finished.
 */
public final class IconDenySuccessCallback implements Function0<Unit> {
    public final CL_EditThemeActivity activity;

    public IconDenySuccessCallback(CL_EditThemeActivity activity) {
        this.activity = activity;
    }

    @Override
    public Unit invoke() {
        return activity.onIconDenyDownloaded();
    }
}
