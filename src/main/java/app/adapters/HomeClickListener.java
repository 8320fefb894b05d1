/*
 * Calls the HomeAdapter's clickCallback with the item at the position captured when the row was
 * bound; a null callback makes the tap a no-op.
 */
package app.adapters;

import android.view.View;

import kotlin.jvm.functions.Function1;
import kotlin.Unit;
import models.AvatarItem;

public final class HomeClickListener implements View.OnClickListener {
    public final HomeAdapter adapter;
    public final int position;

    @Override
    public final void onClick(View view) {
        Function1<AvatarItem, Unit> clickCallback = this.adapter.clickCallback;
        if (clickCallback != null) {
            // The item is fetched from the list when the tap happens, not when the row was bound.
            clickCallback.invoke(this.adapter.items.get(this.position));
        }
    }

    public HomeClickListener(HomeAdapter homeAdapter, int position) {
        this.adapter = homeAdapter;
        this.position = position;
    }
}
