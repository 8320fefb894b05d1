/*
 * Forwards a tap on an avatar row to the adapter's clickCallback with the item and holder captured
 * at bind time. The callback is read from the adapter when the tap happens, so a callback set
 * after binding still takes effect.
 */
package app.adapters;

import android.view.View;

import models.AvatarItem;

import de.hdodenhof.circleimageview.CircleImageView;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class AvatarClickListener implements View.OnClickListener {
    public final AvatarAdapter adapter;
    public final AvatarItem item;
    public final AvatarAdapter.AvatarViewHolder holder;

    @Override
    public final void onClick(View view) {
        Function2<AvatarItem, CircleImageView, Unit> clickCallback = this.adapter.clickCallback;
        // A null callback makes the tap a no-op.
        if (clickCallback != null) {
            CircleImageView avatarImageCopy = this.holder.avatarImageCopy;
            clickCallback.invoke(this.item, avatarImageCopy);
        }
    }

    public AvatarClickListener(AvatarAdapter avatarAdapter, AvatarItem avatarItem, AvatarAdapter.AvatarViewHolder avatarViewHolder) {
        this.adapter = avatarAdapter;
        this.item = avatarItem;
        this.holder = avatarViewHolder;
    }
}
