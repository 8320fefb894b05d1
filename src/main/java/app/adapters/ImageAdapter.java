/*
 * Shows PremiumThemeModel rows as photo previews in the item_screen_home layout, and reports taps
 * with the item's id and photo path through IndexClickListener. Each bind resets the row's
 * visibility, hiding the layout's add image and video marker and showing the preview. Callers fill
 * items and notify the adapter.
 */
package app.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.functions.Function2;
import com.fenvenor.callapp.callerid.callername.numberlocator.phonetracker.R;
import kotlin.Unit;
import images.ImageLoader;
import models.PremiumThemeModel;

import app.extensions.ViewVisibilityUtils;

import java.util.ArrayList;

public final class ImageAdapter extends RecyclerView.Adapter {
    /**
     * Optional; receives the tapped item's id and its pathThemePhoto.
     */
    public Function2<Integer, String, Unit> clickCallback;
    public final ArrayList<PremiumThemeModel> items = new ArrayList<>();

    public static final class ImageViewHolder extends RecyclerView.ViewHolder {
        public final ImageView addImage;
        public final ImageView previewImage;
        public final ImageView videoIcon;
        public final ProgressBar progressBar;

        public ImageViewHolder(View view) {
            super(view);
            this.addImage = view.findViewById(R.id.img_preview_add);
            this.previewImage = view.findViewById(R.id.img_preview);
            this.videoIcon = view.findViewById(R.id.typeVideo);
            this.progressBar = view.findViewById(R.id.progressBar);
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_screen_home, parent, false);
        return new ImageViewHolder(inflate);
    }

    @Override
    public final int getItemCount() {
        return this.items.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ImageViewHolder imageHolder = (ImageViewHolder) holder;
        // Setting visibility on every bind keeps recycled holders consistent whatever an earlier
        // bind left behind.
        ViewVisibilityUtils.hide(imageHolder.addImage);
        ViewVisibilityUtils.show(imageHolder.previewImage);
        String photoUrl = this.items.get(position).pathThemePhoto;
        imageHolder.videoIcon.setVisibility(View.GONE);
        View itemsPhoto = imageHolder.itemView;

        // The listener is attached even for a null path; IndexClickListener then ignores the tap.
        IndexClickListener listener = new IndexClickListener(this, photoUrl, position);
        itemsPhoto.setOnClickListener(listener);

        // A null path skips the image load.
        if (photoUrl != null) {
            ImageLoader.loadWithProgress(itemsPhoto.getContext(), photoUrl, imageHolder.previewImage, imageHolder.progressBar);
        }
    }
}
