/*
 * On each bind, a row's check mark is set by comparing it with the activity's static selection.
 * Its accept and deny icons are then loaded through ImageLoader, and an IconCallClickListener is
 * attached to the row layout. Both icons share the row's single progress bar. The adapter holds no
 * selection state of its own, so a change to themeApplyMark shows only after rows are rebound.
 */
package app.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.callscreen.ThemeApplication;
import com.fenvenor.callapp.callerid.callername.numberlocator.phonetracker.CallerScreenNew.ui.activity.chooseiconcall.CL_ChooseIconCallActivity;
import com.fenvenor.callapp.callerid.callername.numberlocator.phonetracker.R;
import images.ImageLoader;
import models.IconCallModel;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Lists accept/deny icon pairs from items. Rows whose pair equals the one held in
 * CL_ChooseIconCallActivity.themeApplyMark show a check. clickListener receives the tapped item and
 * its row layout.
 */
public final class IconCallAdapter extends RecyclerView.Adapter {
    public Function2<IconCallModel, RelativeLayout, Unit> clickListener;
    /**
     * Read by position several times on each bind; callers fill it and notify the adapter.
     */
    public final ArrayList<IconCallModel> items = new ArrayList<>();

    public static final class IconViewHolder extends RecyclerView.ViewHolder {
        public final RelativeLayout itemLayout;
        public final ImageView checkImage;

        public IconViewHolder(View view) {
            super(view);
            this.itemLayout = view.findViewById(R.id.relativeLayout);
            this.checkImage = view.findViewById(R.id.image_check);
        }
    }

    @Override
    public final int getItemCount() {
        return this.items.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        IconViewHolder holder = (IconViewHolder) viewHolder;
        IconCallModel item = items.get(position);
        ThemeApplication.instance.themeStore.getTheme();

        // equals is called on themeApplyMark's icon paths, so themeApplyMark and its pathIconDeny and
        // pathIconAccept must be non-null whenever a row binds.
        boolean isDenyIconMatch = CL_ChooseIconCallActivity.themeApplyMark.pathIconDeny.equals(items.get(position).pathIconDeny);
        View iconDesign = holder.itemView;
        ImageView imageCheck = holder.checkImage;

        // The check shows only when both the deny and the accept paths match. The accept path is
        // compared only after the deny path matched, because || short-circuits. Example: the same
        // deny path with a different accept path hides the check.
        if (!isDenyIconMatch || !CL_ChooseIconCallActivity.themeApplyMark.pathIconAccept.equals(this.items.get(position).pathIconAccept)) {
            imageCheck.setVisibility(View.GONE);
            // Clearing the background resource removes the selector drawable that a recycled
            // holder may still carry from a checked row.
            imageCheck.setBackgroundResource(0);
        } else {
            imageCheck.setVisibility(View.VISIBLE);
            Context context = iconDesign.getContext();
            // Example: a themeApplyMark with deny d and accept a checks every row whose pair is
            // (d, a), so several rows can show the check if items repeat a pair.
            imageCheck.setBackground(ContextCompat.getDrawable(context, R.drawable.bg_drawable_selector2));
        }

        if (item != null) {
            String acceptUrl = item.pathIconAccept;
            if (acceptUrl != null) {
                // The progress bar is looked up from itemView rather than kept in the holder, and
                // both loads pass the same bar.
                ImageLoader.loadWithProgress(iconDesign.getContext(), acceptUrl, (ImageView) iconDesign.findViewById(R.id.imgAccept), (ProgressBar) iconDesign.findViewById(R.id.progressBar));
            }
            String denyUrl = item.pathIconDeny;
            if (denyUrl != null) {
                ImageLoader.loadWithProgress(iconDesign.getContext(), denyUrl, (ImageView) iconDesign.findViewById(R.id.imgDeny), (ProgressBar) iconDesign.findViewById(R.id.progressBar));
            }

            // A fresh listener on each bind keeps its captured item and holder matched to the row.
            IconCallClickListener listener = new IconCallClickListener(this, item, holder);
            holder.itemLayout.setOnClickListener(listener);
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new IconViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_icon_call, parent, false));
    }
}
