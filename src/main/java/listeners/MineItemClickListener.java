package listeners;

import adapters.BackgroundAdapter;

import com.fenvenor.callapp.callerid.callername.numberlocator.phonetracker.CallerScreenNew.ui.activity.choosebackground.CL_ChooseBackgroundActivity;

import java.io.File;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * A background of the user's own list was tapped in edit mode: its file is deleted (and no longer
 * selected) and the list is read again.
 */
public final class MineItemClickListener implements Function1<String, Unit> {
    public final CL_ChooseBackgroundActivity activity;

    public MineItemClickListener(CL_ChooseBackgroundActivity activity) {
        this.activity = activity;
    }

    @Override
    public Unit invoke(String path) {
        new File(path).delete();
        if (path.equals(activity.pathImageBackground)) {
            activity.pathImageBackground = null;
        }
        activity.mineAdapter.setItems(activity.listBackgroundFiles());
        BackgroundAdapter.selectedIndex = activity.mineAdapter.items.indexOf(activity.pathImageBackground);
        activity.mineAdapter.refresh();
        return Unit.INSTANCE;
    }
}
