package images;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.fenvenor.callapp.callerid.callername.numberlocator.phonetracker.CallerScreenNew.ui.activity.chooseavatar.CL_ChooseAvatarActivity;
import com.fenvenor.callapp.callerid.callername.numberlocator.phonetracker.R;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Loads the theme screens' images (URLs, file paths, asset URLs) with Glide.
 */
public final class ImageLoader {
    /** The avatar marked as chosen last. */
    public static CircleImageView selectedAvatar;
    /** The category chip marked as chosen last (all-themes tab). */
    public static TextView tabSelected;

    public static void load(Context context, String path, ImageView view) {
        Glide.with(context).load(path).into(view);
    }

    /** Shows the progress bar until the image is shown or has failed. */
    public static void loadWithProgress(Context context, String path, ImageView view, ProgressBar progressBar) {
        progressBar.setVisibility(View.VISIBLE);
        Glide.with(context).load(path).listener(new RequestListener<Drawable>() {
            @Override
            public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                progressBar.setVisibility(View.GONE);
                return false;
            }

            @Override
            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                progressBar.setVisibility(View.GONE);
                return false;
            }
        }).into(view);
    }

    /**
     * Shows the avatar chooser's selected avatar in the tapped view and marks that view with a
     * border; the view marked before loses its mark.
     */
    public static void loadImage(CL_ChooseAvatarActivity activity, CircleImageView view) {
        load(activity, activity.selectedAvatarPath, view);
        if (selectedAvatar != null) {
            selectedAvatar.setBorderWidth(0);
        }
        view.setBorderColor(ContextCompat.getColor(activity, R.color.colorAccent));
        view.setBorderWidth(Math.round(4 * activity.getResources().getDisplayMetrics().density));
        selectedAvatar = view;
    }
}
