/*
 * Applies a preset crop aspect ratio when its tile is tapped, and flips that ratio's width and
 * height when the tile that is already selected is tapped again. Each tile is a ViewGroup whose
 * first child holds the ratio. The crop view takes the new ratio and refits the image, and then
 * the activity's list of tiles is updated so only the tapped tile is selected.
 */
package app.crop;

import android.view.View;
import android.view.ViewGroup;

import com.yalantis.ucrop.UCropActivity;
import com.yalantis.ucrop.view.widget.AspectRatioTextView;

import java.util.Iterator;

public final class AspectRatioClickListener implements
        View.OnClickListener {

    public final UCropActivity activity;

    public AspectRatioClickListener(UCropActivity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        AspectRatioTextView ratioText = (AspectRatioTextView) ((ViewGroup) v).getChildAt(0);

        // A stored ratio of 0 is left as it is. Otherwise 4:3 becomes 3:4, and the ratio is
        // recomputed as 3 / 4 = 0.75.
        if (v.isSelected()) {
            // A second click on the selected ratio flips it
            if (ratioText.mAspectRatio != 0.0f) {
                float item = ratioText.mAspectRatioX;
                ratioText.mAspectRatioX = ratioText.mAspectRatioY;
                ratioText.mAspectRatioY = item;

                ratioText.mAspectRatio = ratioText.mAspectRatioX / ratioText.mAspectRatioY;
            }

            ratioText.setTitle();
        }

        activity.mGestureCropImageView.setTargetAspectRatio(ratioText.mAspectRatio);
        activity.mGestureCropImageView.setImageToWrapCropBounds(true);
        // Selection changes only when the tapped tile was not already selected. This check still
        // sees the state from before the tap.
        if (!v.isSelected()) {
            for (Iterator<ViewGroup> iterator = activity.mCropAspectRatioViews.iterator(); iterator.hasNext(); ) {
                final ViewGroup viewGroup = iterator.next();
                viewGroup.setSelected(viewGroup == v);
            }
        }
    }

}
