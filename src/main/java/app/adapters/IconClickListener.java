/*
 * Passes a tap on an IconSelectAdapter row to its clickCallback with the item at the position
 * captured when the row was bound.
 */
package app.adapters;

import android.view.View;

import kotlin.jvm.functions.Function1;
import kotlin.Unit;
import models.BackgroundThemeModel;
import models.IconCallModel;

public final class IconClickListener implements View.OnClickListener {
    public final IconSelectAdapter adapter;
    public final int position;

    @Override
    public final void onClick(View view) {
        Function1<IconCallModel, Unit> clickCallback = this.adapter.clickCallback;
        if (clickCallback != null) {
            BackgroundThemeModel selection = this.adapter.selection;
            // While a selection is set, row 0 is the checked row and taps on it are ignored.
            // Example: with selection non-null, position 0 makes no call, and position 2 calls
            // with items.get(2).
            if (selection == null || this.position != 0) {
                clickCallback.invoke(this.adapter.items.get(this.position));
            }
        }
    }

    public IconClickListener(IconSelectAdapter iconSelectAdapter, int position) {
        this.adapter = iconSelectAdapter;
        this.position = position;
    }
}
