package listeners;

import com.fenvenor.callapp.callerid.callername.numberlocator.phonetracker.CallerScreenNew.ui.activity.chooseavatar.CL_ChooseAvatarActivity;

import de.hdodenhof.circleimageview.CircleImageView;

import images.ImageLoader;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * An avatar of the user's own list was tapped: it becomes the selection and is marked.
 */
public final class OnAvatarSelectedListener implements Function2<String, CircleImageView, Unit> {
    public final CL_ChooseAvatarActivity activity;

    public OnAvatarSelectedListener(CL_ChooseAvatarActivity activity) {
        this.activity = activity;
    }

    @Override
    public Unit invoke(String path, CircleImageView view) {
        activity.selectedAvatarPath = path;
        ImageLoader.loadImage(activity, view);
        return Unit.INSTANCE;
    }
}
