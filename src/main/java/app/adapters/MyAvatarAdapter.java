/*
 * Shows the user's saved avatars with a delete badge that appears only in edit mode. Paths arrive
 * through updateItems, and each bind loads the image into the circle view. The tap handler checks
 * editMode when tapped, so a change to the flag affects taps at once, while the badge changes only
 * after a redraw.
 */
package app.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.fenvenor.callapp.callerid.callername.numberlocator.phonetracker.R;

import de.hdodenhof.circleimageview.CircleImageView;

import images.ImageLoader;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * The avatar chooser's own avatars (the files cropped into imagePicked/). A tap selects one; in
 * edit mode it deletes it instead.
 */
public final class MyAvatarAdapter extends RecyclerView.Adapter<MyAvatarAdapter.MyAvatarViewHolder> {
    public final ArrayList<String> items = new ArrayList<>();
    public boolean editMode;
    /** Chooses an avatar: its path and the view that shows it. */
    public Function2<String, CircleImageView, Unit> avatarSelectedListener;
    /** Deletes an avatar (edit mode). */
    public Function1<String, Unit> avatarActionListener;

    public static final class MyAvatarViewHolder extends RecyclerView.ViewHolder {
        public final CircleImageView avatar;
        public final ImageView delete;

        public MyAvatarViewHolder(View view) {
            super(view);
            avatar = view.findViewById(R.id.img_avatar);
            delete = view.findViewById(R.id.img_delete);
        }
    }

    /**
     * Swaps the paths without redrawing, so the caller must notify the adapter afterwards.
     */
    public void updateItems(List<String> paths) {
        items.clear();
        items.addAll(paths);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public MyAvatarViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyAvatarViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_avatar_mine, parent, false));
    }

    @Override
    public void onBindViewHolder(MyAvatarViewHolder holder, int position) {
        String path = items.get(position);
        ImageLoader.load(holder.itemView.getContext(), path, holder.avatar);
        holder.delete.setVisibility(editMode ? View.VISIBLE : View.GONE);
        holder.itemView.setOnClickListener(view -> {
            if (editMode) {
                // In edit mode a tap goes only to the delete listener; avatarSelectedListener is
                // not called.
                avatarActionListener.invoke(path);
            } else {
                // Passes the holder's own circle view with the path, so the receiver gets the
                // exact view showing the chosen avatar.
                avatarSelectedListener.invoke(path, holder.avatar);
            }
        });
    }
}
