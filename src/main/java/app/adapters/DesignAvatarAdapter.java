/*
 * Fills the create-design tab's avatar row. When currentTheme is set, the current theme's avatar
 * comes first with a 4 dp accent ring, and the other avatars have no ring. Both the count and the
 * index mapping read currentTheme, so setting or clearing it shifts every position by one, and the
 * row changes only after the next redraw.
 */
package app.adapters;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.fenvenor.callapp.callerid.callername.numberlocator.phonetracker.R;
import de.hdodenhof.circleimageview.CircleImageView;
import images.ImageLoader;
import models.BackgroundThemeModel;
import models.PremiumThemeModel;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * The create-design tab's avatars: the current theme's avatar first, marked, then each avatar; a tap
 * hands the position and the avatar's image to clickCallback.
 */
public final class DesignAvatarAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final ArrayList<PremiumThemeModel> items = new ArrayList<>();
    public BackgroundThemeModel currentTheme;
    public Function2<Integer, String, Unit> clickCallback;

    public void submit(ArrayList<PremiumThemeModel> list) {
        items.clear();
        items.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_design_avatar, parent, false)) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        CircleImageView avatar = holder.itemView.findViewById(R.id.img_avatar);
        boolean current = currentTheme != null && position == 0;
        // With currentTheme set, position 2 reads items[1]; without it, position 2 reads items[2].
        String path = current ? currentTheme.pathAvatar : items.get(currentTheme != null ? position - 1 : position).pathThemeAvatar;
        avatar.setBorderColor(ContextCompat.getColor(avatar.getContext(), R.color.colorAccent));
        // Converts 4 dp to pixels: at density 2.625 that is 10.5, which rounds to 11.
        avatar.setBorderWidth(current ? Math.round(4 * avatar.getResources().getDisplayMetrics().density) : 0);
        ImageLoader.loadWithProgress(avatar.getContext(), path, avatar, (ProgressBar) holder.itemView.findViewById(R.id.progressBar));
        // Hands over the raw adapter position, which counts the leading current-theme cell when
        // there is one, together with the path shown.
        holder.itemView.setOnClickListener(view -> clickCallback.invoke(position, path));
    }

    @Override
    public int getItemCount() {
        return items.size() + (currentTheme != null ? 1 : 0);
    }
}
