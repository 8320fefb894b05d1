package listeners;

import com.fenvenor.callapp.callerid.callername.numberlocator.phonetracker.CallerScreenNew.ui.activity.choosebackground.CL_ChooseBackgroundActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * A background of the user's own list was tapped: it becomes the selection (an image, not a
 * video) and the catalogue list loses its highlight.
 */
public final class MineSelectionListener implements Function1<String, Unit> {
    public final CL_ChooseBackgroundActivity activity;

    public MineSelectionListener(CL_ChooseBackgroundActivity activity) {
        this.activity = activity;
    }

    @Override
    public Unit invoke(String path) {
        activity.pathImageBackground = path;
        activity.isTypeBackground = false;
        activity.ourAdapter.selectedPosition = -1;
        activity.ourAdapter.notifyDataSetChanged();
        return Unit.INSTANCE;
    }
}
