/*
 * Fills the create-design tab's background row from a theme list, with an extra leading cell for
 * adding a background, so adapter positions run one ahead of the list. Each bind hides the video
 * marker and switches between the add icon and the preview. It then wires the tap either to
 * clickCallback or to errorCallback with the list index.
 */
package app.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;

import com.fenvenor.callapp.callerid.callername.numberlocator.phonetracker.R;
import images.ImageLoader;
import models.PremiumThemeModel;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/**
 * The create-design tab's backgrounds: an add cell first (clickCallback), then each background; a
 * tap on one hands its position and image to errorCallback.
 */
public final class BackgroundAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final ArrayList<PremiumThemeModel> items = new ArrayList<>();
    public Function0<Unit> clickCallback;
    public Function2<Integer, String, Unit> errorCallback;

    public void submit(ArrayList<PremiumThemeModel> list) {
        items.clear();
        items.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The holder is anonymous because ViewHolder is abstract; views are looked up on each bind
        // instead of cached.
        return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_screen_home, parent, false)) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        View row = holder.itemView;
        ImageView preview = row.findViewById(R.id.img_preview);
        row.findViewById(R.id.typeVideo).setVisibility(View.GONE);
        // Position 0 is always the add cell, even when items is empty, so the row always has at
        // least one cell.
        row.findViewById(R.id.img_preview_add).setVisibility(position == 0 ? View.VISIBLE : View.GONE);
        preview.setVisibility(position == 0 ? View.GONE : View.VISIBLE);
        ProgressBar progressBar = row.findViewById(R.id.progressBar);
        if (position == 0) {
            progressBar.setVisibility(View.GONE);
            row.setOnClickListener(view -> clickCallback.invoke());
            return;
        }
        // Shifts by one for the add cell: position 3 reads items[2], and errorCallback receives 2.
        String path = items.get(position - 1).pathThemePhoto;
        ImageLoader.loadWithProgress(row.getContext(), path, preview, progressBar);
        row.setOnClickListener(view -> errorCallback.invoke(position - 1, path));
    }

    @Override
    public int getItemCount() {
        return items.size() + 1;
    }
}
