package listeners;

import com.fenvenor.callapp.callerid.callername.numberlocator.phonetracker.CallerScreenNew.ui.activity.chooseavatar.CL_ChooseAvatarActivity;

import java.io.File;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * An avatar of the user's own list was tapped in edit mode: its file is deleted (and no longer
 * selected) and the list is read again.
 */
public final class OnAvatarActionListener implements Function1<String, Unit> {
    public final CL_ChooseAvatarActivity activity;

    public OnAvatarActionListener(CL_ChooseAvatarActivity activity) {
        this.activity = activity;
    }

    @Override
    public Unit invoke(String path) {
        new File(path).delete();
        if (path.equals(activity.selectedAvatarPath)) {
            activity.selectedAvatarPath = null;
        }
        activity.myAvatarAdapter.updateItems(activity.listAvatarFiles());
        activity.myAvatarAdapter.notifyDataSetChanged();
        return Unit.INSTANCE;
    }
}
