package app.callbacks;

import com.fenvenor.callapp.callerid.callername.numberlocator.phonetracker.CallerScreenNew.ui.activity.edittheme.CL_EditThemeActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * A download of the edit screen failed, whichever part it was (avatar, background or icon).
 */
public final class DownloadErrorCallback implements Function0<Unit> {
    public final CL_EditThemeActivity activity;

    public DownloadErrorCallback(CL_EditThemeActivity activity) {
        this.activity = activity;
    }

    @Override
    public Unit invoke() {
        activity.showDownloadError();
        return Unit.INSTANCE;
    }
}
