/*
 * Shows PremiumThemeModel avatars in the item_see_more_custom layout with a progress bar. Taps are
 * reported through TextClickListener as the item's pathThemeAvatar string. Callers fill items and
 * notify the adapter.
 */
package app.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.functions.Function1;
import com.fenvenor.callapp.callerid.callername.numberlocator.phonetracker.R;
import kotlin.Unit;
import images.ImageLoader;
import models.PremiumThemeModel;

import java.util.ArrayList;

public final class TextAdapter extends RecyclerView.Adapter {
    public final ArrayList<PremiumThemeModel> items = new ArrayList<>();
    /**
     * Optional; receives the avatar path of the tapped row.
     */
    public Function1<String, Unit> clickCallback;

    public static final class TextViewHolder extends RecyclerView.ViewHolder {
        public final ImageView imageView;
        public final ProgressBar progressBar;

        public TextViewHolder(View view) {
            super(view);
            this.imageView = view.findViewById(R.id.img_avatar);
            this.progressBar = view.findViewById(R.id.progressBar);
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_see_more_custom, parent, false);
        return new TextViewHolder(inflate);
    }

    @Override
    public final int getItemCount() {
        return this.items.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        TextViewHolder textHolder = (TextViewHolder) holder;
        // This path is both the image that is loaded and the value passed on a tap.
        String previewUrl = this.items.get(position).pathThemeAvatar;
        View itemsSeeMore = textHolder.itemView;

        // A null path skips the load but still gets a listener, which then ignores the tap.
        if (previewUrl != null) {
            ImageLoader.loadWithProgress(itemsSeeMore.getContext(), previewUrl, textHolder.imageView, textHolder.progressBar);
        }
        // The path is captured at bind time, so later changes to the item reach the callback only
        // after a rebind.
        itemsSeeMore.setOnClickListener(new TextClickListener(this, previewUrl));
    }
}
