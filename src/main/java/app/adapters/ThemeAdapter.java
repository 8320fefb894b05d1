/*
 * Lists saved MyDesign entries, each drawing a background, an avatar and accept/deny icons. It
 * marks the entry whose four paths equal the current theme from ThemeApplication's themeStore.
 * That entry shows the apply card and hides delete, while every other entry shows delete. Row taps
 * go to ThemeItemClickListener, which acts only on rows without the apply card; delete taps go to
 * ThemeDeleteListener, which removes the design from the database and the list.
 */
package app.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import app.callscreen.ThemeApplication;
import kotlin.jvm.functions.Function1;
import com.bumptech.glide.Glide;
import com.fenvenor.callapp.callerid.callername.numberlocator.phonetracker.R;
import kotlin.Unit;
import images.ImageLoader;
import models.BackgroundThemeModel;
import models.MyDesign;

import app.extensions.ViewVisibilityUtils;

import java.util.ArrayList;

public final class ThemeAdapter extends RecyclerView.Adapter {
    /**
     * Read by position on every bind, and by both listeners when a tap happens.
     */
    public final ArrayList<MyDesign> items = new ArrayList<>();
    /**
     * Optional; ThemeItemClickListener calls it with the tapped design.
     */
    public Function1<MyDesign, Unit> clickCallback;

    public static final class ThemeViewHolder extends RecyclerView.ViewHolder {
        public final ImageView allowIcon;
        public final ImageView denyIcon;
        public final RelativeLayout avatarView;
        public final TextView nameText;
        public final TextView numberText;
        public final CardView applyCard;
        public final ImageView backgroundImage;
        public final ImageView avatarImage;
        public final ImageView deleteIcon;

        public ThemeViewHolder(View view) {
            super(view);
            this.allowIcon = view.findViewById(R.id.icon_allow);
            this.denyIcon = view.findViewById(R.id.icon_deny);
            this.avatarView = view.findViewById(R.id.view_avatar);
            this.nameText = view.findViewById(R.id.tv_name);
            this.numberText = view.findViewById(R.id.tv_number);
            this.applyCard = view.findViewById(R.id.theme_apply);
            this.backgroundImage = view.findViewById(R.id.imgBackground);
            this.avatarImage = view.findViewById(R.id.img_avatar);
            this.deleteIcon = view.findViewById(R.id.delete);
        }
    }

    @Override
    public final int getItemCount() {
        return this.items.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        ThemeViewHolder holder = (ThemeViewHolder) viewHolder;
        // Visibility is reset on every bind so a recycled holder shows all of its parts.
        ViewVisibilityUtils.show(holder.allowIcon);
        ViewVisibilityUtils.show(holder.denyIcon);
        ViewVisibilityUtils.show(holder.avatarView);
        ViewVisibilityUtils.show(holder.allowIcon);
        ViewVisibilityUtils.show(holder.nameText);
        ViewVisibilityUtils.show(holder.numberText);

        // getTheme is called on every bind, so the current theme is picked up whenever rows are
        // rebound.
        BackgroundThemeModel theme = ThemeApplication.instance.themeStore.getTheme();
        // The item's pathBackground and the theme must be non-null. Each later item path is
        // dereferenced only when the earlier ones matched, because && short-circuits. Example:
        // equal backgrounds with different avatars make isAllMatch false without reading either
        // icon path.
        boolean isAllMatch =
                items.get(position).pathBackground.equals(theme.pathBackground) &&
                items.get(position).pathAvatar.equals(theme.pathAvatar) &&
                items.get(position).pathIconAccept.equals(theme.pathIconAccept) &&
                items.get(position).pathIconDeny.equals(theme.pathIconDeny);

        View applyView = holder.applyCard;
        ImageView deleteView = holder.deleteIcon;

        // Exactly one of the apply card and the delete icon is visible per row, so the matched
        // theme offers no delete and ThemeItemClickListener ignores taps on it.
        if (isAllMatch) {
            applyView.setVisibility(View.VISIBLE);
            deleteView.setVisibility(View.GONE);
        } else {
            applyView.setVisibility(View.GONE);
            deleteView.setVisibility(View.VISIBLE);
        }

        ImageView imageView = holder.backgroundImage;
        String backgroundUrl = this.items.get(position).pathBackground;
        View itemsTheme = holder.itemView;

        Context context = itemsTheme.getContext();
        // The background is loaded with Glide directly, with no null check on the path.
        Glide.with(context)
                .load(backgroundUrl)
                .into(imageView);

        // The avatar and the icons go through ImageLoader.load, without a progress bar, and each
        // is skipped when its path is null.
        String avatarUrl = this.items.get(position).pathAvatar;
        if (avatarUrl != null) {
            ImageLoader.load(itemsTheme.getContext(), avatarUrl, holder.avatarImage);
        }

        String allowIconUrl = this.items.get(position).pathIconAccept;
        if (allowIconUrl != null) {
            ImageLoader.load(itemsTheme.getContext(), allowIconUrl, holder.allowIcon);
        }

        String denyIconUrl = this.items.get(position).pathIconDeny;
        if (denyIconUrl != null) {
            ImageLoader.load(itemsTheme.getContext(), denyIconUrl, holder.denyIcon);
        }

        // Both listeners capture the bind-time position; ThemeDeleteListener's
        // notifyDataSetChanged rebinds rows so positions stay current after a removal.
        itemsTheme.setOnClickListener(new ThemeItemClickListener(this, holder, position));

        holder.deleteIcon.setOnClickListener(new ThemeDeleteListener(this, position));
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_my_theme, parent, false);

        return new ThemeViewHolder(inflate);
    }
}
