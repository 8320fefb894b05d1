/*
 * Lists AvatarItem theme previews, highlights the row at selectedPosition with bg_apply, and sends
 * taps through PreviewClickListener with the row's container, theme URL and position. A theme
 * whose file name exists locally is loaded from the theme download directory; any other is loaded
 * from themeUrl. PreviewClickListener updates selectedPosition on a tap, and the highlight follows
 * on the next bind.
 */
package app.adapters;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.android.AppHelpers;
import com.fenvenor.callapp.callerid.callername.numberlocator.phonetracker.R;
import files.FileUtils;
import images.ImageLoader;
import models.AvatarItem;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function4;

public final class PreviewAdapter extends RecyclerView.Adapter {

    public final ArrayList<AvatarItem> items = new ArrayList<>();
    /**
     * -1 means no row is highlighted; PreviewClickListener sets it to the tapped position.
     */
    public int selectedPosition = -1;
    /**
     * Optional; PreviewClickListener calls it with the row's LinearLayout, the themeUrl, false and
     * the position.
     */
    public Function4<LinearLayout, String, Boolean, Integer, Unit> selectionCallback;

    public final class PreviewViewHolder extends RecyclerView.ViewHolder {
        public final LinearLayout itemsView;

        public PreviewViewHolder(View view) {
            super(view);
            this.itemsView = view.findViewById(R.id.itemsView);
        }
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        PreviewViewHolder previewHolder = (PreviewViewHolder) holder;
        Drawable background;
        // Every bind sets the background, so a null background clears a highlight left on a
        // recycled holder.
        if (selectedPosition == position) {
            Context context = previewHolder.itemView.getContext();
            background = ContextCompat.getDrawable(context, R.drawable.bg_apply);
        } else {
            background = null;
        }
        previewHolder.itemsView.setBackground(background);
        // getLastIndex is size - 1, so an out-of-range position yields null. Example: with 3
        // items, position 3 gives null and the row gets no image or listener; an empty list has
        // last index -1.
        AvatarItem item = position >= 0 && position <= CollectionsKt.getLastIndex(items) ? items.get(position) : null;

        if (item != null) {
            String themeUrl = item.themeUrl;
            View itemsScreen = previewHolder.itemView;
            Context context = itemsScreen.getContext();
            String imagePath = themeUrl;
            // Prefer the downloaded copy when the file is already stored locally
            if (FileUtils.fileExists(context, FileUtils.getFileName(themeUrl))) {
                String path = AppHelpers.getThemeDownloadDir(context);
                // Example: when FileUtils.getFileName(themeUrl) is n and n is stored, the image
                // loads from getThemeDownloadDir + "/" + n.
                imagePath = path + "/" + FileUtils.getFileName(themeUrl);
            }
            if (imagePath != null) {
                ImageLoader.loadWithProgress(itemsScreen.getContext(), imagePath, (ImageView) itemsScreen.findViewById(R.id.img_preview), (ProgressBar) itemsScreen.findViewById(R.id.progressBar));
            }

            // The listener receives themeUrl, not the local path chosen above.
            previewHolder.itemsView.setOnClickListener(new PreviewClickListener(this, themeUrl, position, previewHolder));
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_screen_home, parent, false);
        return new PreviewViewHolder(inflate);
    }

    @Override
    public final int getItemCount() {
        return this.items.size();
    }
}
