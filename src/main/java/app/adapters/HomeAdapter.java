/*
 * Lists AvatarItem rows that show a preview image with a progress bar and an avatar loaded by
 * Glide, and reports taps through HomeClickListener. Item count and binding read the adapter's own
 * items list by position. The DiffUtil callback given to ListAdapter treats two items as the same
 * entry when their ids match, and as unchanged when equals holds.
 */
package app.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.functions.Function1;
import com.bumptech.glide.Glide;
import com.google.android.material.imageview.ShapeableImageView;
import com.fenvenor.callapp.callerid.callername.numberlocator.phonetracker.R;
import kotlin.Unit;
import images.ImageLoader;
import models.AvatarItem;

import java.util.ArrayList;

public final class HomeAdapter extends ListAdapter {

    /**
     * Filled by callers; HomeClickListener looks up the tapped item here by position.
     */
    public final ArrayList<AvatarItem> items = new ArrayList<>();
    /**
     * Optional; when null, taps are ignored.
     */
    public Function1<AvatarItem, Unit> clickCallback;

    public HomeAdapter() {
        super(new DiffUtil.ItemCallback<AvatarItem>() {
            @Override
            public boolean areItemsTheSame(AvatarItem oldItem, AvatarItem newItem) {
                // Identity compares the int ids with ==, so two distinct items with the same id
                // count as one entry.
                return oldItem.id == newItem.id;
            }

            @Override
            public boolean areContentsTheSame(AvatarItem oldItem, AvatarItem newItem) {
                // Content equality rests entirely on AvatarItem.equals.
                return oldItem.equals(newItem);
            }
        }
        );
    }

    public static final class HomeViewHolder extends RecyclerView.ViewHolder {
        public final ShapeableImageView previewImage;
        public final ImageView avatarImage;
        public final ProgressBar progressBar;

        public HomeViewHolder(View view) {
            super(view);
            this.previewImage = view.findViewById(R.id.img_preview);
            this.avatarImage = view.findViewById(R.id.img_avatar);
            this.progressBar = view.findViewById(R.id.progressBar);
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_screen_home1, parent, false);
        return new HomeViewHolder(view);
    }

    @Override
    public final int getItemCount() {
        return this.items.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder homeHolder, int position) {
        HomeViewHolder holder = (HomeViewHolder) homeHolder;
        String previewUrl = this.items.get(position).previewUrl;
        String avatarUrl = this.items.get(position).avatarUrl;
        int avatarId = this.items.get(position).id;
        View itemsView = holder.itemView;

        // The avatar is loaded only inside this branch, so a null previewUrl leaves both images as
        // the recycled row had them.
        if (previewUrl != null) {
            ImageLoader.loadWithProgress(itemsView.getContext(), previewUrl, holder.previewImage, holder.progressBar);
            Glide.with(itemsView.getContext()).load(avatarUrl).into(holder.avatarImage);
        }
        // The listener captures the bind-time position, so rows must be rebound after items shift
        // for taps to reach the right item.
        itemsView.setOnClickListener(new HomeClickListener(this, position));
    }
}
