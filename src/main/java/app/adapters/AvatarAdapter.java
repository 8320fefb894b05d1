/*
 * Shows AvatarItem rows as circular avatars, each loaded with a progress bar, and hands taps to
 * clickCallback through AvatarClickListener. Callers fill items and notify the adapter, because
 * getItemCount reads the list directly. When an avatar's file name already exists locally, the
 * bind loads it from the theme download directory instead of its URL.
 */
package app.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;

import app.android.AppHelpers;
import com.fenvenor.callapp.callerid.callername.numberlocator.phonetracker.R;
import files.FileUtils;
import images.ImageLoader;
import models.AvatarItem;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class AvatarAdapter extends RecyclerView.Adapter {

    /**
     * Backing list read by position in onBindViewHolder, and read again through the captured item
     * when a tap happens; a null entry binds no image and no listener.
     */
    public final ArrayList<AvatarItem> items = new ArrayList<>();
    /**
     * Optional; while null, taps on rows do nothing. Receives the tapped item and the holder's
     * avatarImageCopy view.
     */
    public Function2<AvatarItem, CircleImageView, Unit> clickCallback;

    public final class AvatarViewHolder extends RecyclerView.ViewHolder {
        public final CircleImageView avatarImage;
        public final CircleImageView avatarImageCopy;
        public final ProgressBar progressBar;

        public AvatarViewHolder(View view) {
            super(view);
            this.avatarImage = view.findViewById(R.id.img_avatar);
            this.avatarImageCopy = view.findViewById(R.id.img_avatar);
            this.progressBar = view.findViewById(R.id.progressBar);
        }
    }

    @Override
    public final int getItemCount() {
        return this.items.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        AvatarViewHolder holder = (AvatarViewHolder) viewHolder;
        AvatarItem avatarItem = this.items.get(position);

        // A null item leaves the recycled row as it was, including any listener from an earlier
        // bind.
        if (avatarItem != null) {
            String avatarUrl = avatarItem.avatarUrl;
            View itemsAvatar = holder.itemView;
            Context context = itemsAvatar.getContext();
            // Prefer the downloaded copy when the file is already stored locally
            if (FileUtils.fileExists(context, FileUtils.getFileName(avatarUrl))) {
                String path = AppHelpers.getThemeDownloadDir(context);
                // Example: if FileUtils.getFileName(avatarUrl) gives n and that file exists, the
                // load path becomes getThemeDownloadDir + "/" + n; otherwise the URL is used as it
                // is.
                avatarUrl = path + "/" + FileUtils.getFileName(avatarUrl);
            }

            if (avatarUrl != null) {
                ImageLoader.loadWithProgress(itemsAvatar.getContext(), avatarUrl, holder.avatarImage, holder.progressBar);
            }

            // A new listener is set on every bind so the captured item and holder match the row's
            // current content.
            itemsAvatar.setOnClickListener(new AvatarClickListener(this, avatarItem, holder));
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.items_avatar1, parent, false);
        return new AvatarViewHolder(view);
    }
}
