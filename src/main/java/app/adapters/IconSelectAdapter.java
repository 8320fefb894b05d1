/*
 * Lists accept/deny icon pairs in the item_icon_call layout, loads each icon with ImageLoader into
 * a shared progress bar, and wires each row to IconClickListener. The selection field drives two
 * things: the check mark on row 0, and the IconClickListener rule that row 0 ignores taps while a
 * selection is set. Callers fill items and set selection, then rebind to show the change.
 */
package app.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.functions.Function1;
import com.fenvenor.callapp.callerid.callername.numberlocator.phonetracker.R;
import kotlin.Unit;
import images.ImageLoader;
import models.BackgroundThemeModel;
import models.IconCallModel;

import java.util.ArrayList;

public final class IconSelectAdapter extends RecyclerView.Adapter {
    public final ArrayList<IconCallModel> items = new ArrayList<>();

    /**
     * Only whether it is null is read here; a non-null value marks row 0 as selected.
     */
    public BackgroundThemeModel selection;

    /**
     * Optional; while null, every tap is a no-op.
     */
    public Function1<IconCallModel, Unit> clickCallback;

    public static final class SelectViewHolder extends RecyclerView.ViewHolder {
        public final ImageView acceptIcon;
        public final ImageView checkIcon;
        public final ImageView denyIcon;
        public final ProgressBar progressBar;

        public SelectViewHolder(View itemView) {
            super(itemView);
            this.denyIcon = itemView.findViewById(R.id.imgDeny);
            this.acceptIcon = itemView.findViewById(R.id.imgAccept);
            this.progressBar = itemView.findViewById(R.id.progressBar);
            this.checkIcon = itemView.findViewById(R.id.image_check);
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_icon_call, parent, false);
        return new SelectViewHolder(view);
    }

    @Override
    public final int getItemCount() {
        return this.items.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        SelectViewHolder viewHolder = (SelectViewHolder) holder;
        // Row 0 is checked only while selection is non-null; the else branch also clears the
        // selector so recycled holders do not keep it.
        if (this.selection != null && position == 0) {
            viewHolder.checkIcon.setVisibility(View.VISIBLE);
            Context context = viewHolder.itemView.getContext();
            viewHolder.checkIcon.setBackground(ContextCompat.getDrawable(context, R.drawable.bg_drawable_selector2));

        } else {
            viewHolder.checkIcon.setVisibility(View.GONE);
            viewHolder.checkIcon.setBackgroundResource(0);
        }

        String acceptUrl = this.items.get(position).pathIconAccept;
        String denyUrl = this.items.get(position).pathIconDeny;
        // A null path skips the load, leaving whatever image the recycled view held.
        if (acceptUrl != null) {
            ImageLoader.loadWithProgress(viewHolder.itemView.getContext(), acceptUrl, viewHolder.acceptIcon, viewHolder.progressBar);
        }
        if (denyUrl != null) {
            ImageLoader.loadWithProgress(viewHolder.itemView.getContext(), denyUrl, viewHolder.denyIcon, viewHolder.progressBar);
        }
        // Captures the bind-time position that IconClickListener uses for both the lookup and the
        // row-0 rule.
        viewHolder.itemView.setOnClickListener(new IconClickListener(this, position));
    }
}
