/*
 * Sends the IconListAdapter item at the position captured when this listener was made to that
 * adapter's clickCallback; a null callback makes the tap a no-op. The item is looked up only when
 * the tap happens.
 */
package app.adapters;

import android.view.View;

import kotlin.jvm.functions.Function1;
import kotlin.Unit;
import models.IconCallModel;

public final class ItemClickListener implements View.OnClickListener {
    public final IconListAdapter adapter;
    public final int position;

    @Override
    public final void onClick(View view) {
        Function1<IconCallModel, Unit> clickCallback = this.adapter.clickCallback;
        if (clickCallback != null) {
            clickCallback.invoke(this.adapter.items.get(this.position));
        }
    }

    public ItemClickListener(IconListAdapter iconListAdapter, int position) {
        this.adapter = iconListAdapter;
        this.position = position;
    }
}
