/*
 * Shows saved background images as previews, each with a delete badge and a highlight for the
 * chosen one. Paths come in through setItems and are drawn after refresh. Each bind loads the
 * image, shows the badge only in edit mode and takes the highlight from the static selectedIndex,
 * so every instance of this adapter shares one highlight.
 */
package adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.fenvenor.callapp.callerid.callername.numberlocator.phonetracker.R;

import images.ImageLoader;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * The background chooser's own backgrounds (the files cropped into Background/). A tap selects
 * one; in edit mode it deletes it instead.
 */
public final class BackgroundAdapter extends RecyclerView.Adapter<BackgroundAdapter.BackgroundViewHolder> {
    /** The highlighted row, -1 for none; a tap in the catalogue list resets it. */
    public static int selectedIndex = -1;

    public final ArrayList<String> items = new ArrayList<>();
    public boolean editMode;
    /** Deletes a background (edit mode). */
    public Function1<String, Unit> itemClickListener;
    /** Chooses a background. */
    public Function1<String, Unit> selectionListener;

    public static final class BackgroundViewHolder extends RecyclerView.ViewHolder {
        public final ImageView image;
        public final ImageView delete;

        public BackgroundViewHolder(View view) {
            super(view);
            image = view.findViewById(R.id.img_preview);
            delete = view.findViewById(R.id.img_delete);
        }
    }

    /**
     * Replaces the paths without redrawing; call refresh afterwards.
     */
    public void setItems(ArrayList<String> paths) {
        items.clear();
        items.addAll(paths);
    }

    public void refresh() {
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public BackgroundViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new BackgroundViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_background_mine, parent, false));
    }

    @Override
    public void onBindViewHolder(BackgroundViewHolder holder, int position) {
        String path = items.get(position);
        ImageLoader.load(holder.itemView.getContext(), path, holder.image);
        holder.delete.setVisibility(editMode ? View.VISIBLE : View.GONE);
        // Only the row at selectedIndex gets the bg_apply drawable; null clears the highlight from
        // a recycled row that once had it.
        holder.itemView.setBackground(position == selectedIndex ? ContextCompat.getDrawable(holder.itemView.getContext(), R.drawable.bg_apply) : null);
        holder.itemView.setOnClickListener(view -> {
            if (editMode) {
                itemClickListener.invoke(path);
            } else {
                // Reads the position at tap time rather than the bound one, then rebinds every row
                // so the old highlight clears and the new one shows.
                selectedIndex = holder.getAdapterPosition();
                selectionListener.invoke(path);
                notifyDataSetChanged();
            }
        });
    }
}
