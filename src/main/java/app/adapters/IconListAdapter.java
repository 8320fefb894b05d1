/*
 * Binds icon sets to rows and loads the accept and deny images with Glide. Items are read straight
 * from the public list, and this adapter has no notifying setter, so callers must notify it after
 * changing the list.
 */
package app.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.functions.Function1;
import com.bumptech.glide.Glide;
import com.fenvenor.callapp.callerid.callername.numberlocator.phonetracker.R;
import kotlin.Unit;
import models.IconCallModel;

import java.util.ArrayList;

/**
 * Lists icon sets, accept and deny icon side by side. A tap on a row hands its set to
 * clickCallback through ItemClickListener.
 */
public final class IconListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final ArrayList<IconCallModel> items = new ArrayList<>();
    public Function1<IconCallModel, Unit> clickCallback;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_icon_list, parent, false);
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        IconCallModel item = items.get(position);
        View row = holder.itemView;
        // Glide.with(row) ties the load to the screen holding the row, and into() replaces any
        // earlier load on the same ImageView, so a recycled row does not show the previous set's
        // icon.
        Glide.with(row).load(item.pathIconAccept).into((ImageView) row.findViewById(R.id.imgAccept));
        Glide.with(row).load(item.pathIconDeny).into((ImageView) row.findViewById(R.id.imgDeny));
        // A new listener is made on every bind and carries the bind-time position rather than the
        // item.
        row.setOnClickListener(new ItemClickListener(this, position));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
