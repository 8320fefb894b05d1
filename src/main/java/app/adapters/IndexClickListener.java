/*
 * Forwards a tap on an ImageAdapter row to its clickCallback as the item id plus the photo path
 * captured at bind time. The call is skipped when either the callback or the path is null.
 */
package app.adapters;

import android.view.View;

import kotlin.jvm.functions.Function2;
import kotlin.Unit;

public final class IndexClickListener implements View.OnClickListener {
    public final ImageAdapter adapter;
    public final String text;
    public final int position;

    @Override
    public final void onClick(View view) {
        Function2<Integer, String, Unit> clickCallback = adapter.clickCallback;
        if (clickCallback != null) {
            if (text != null) {
                // The id is read from the list when the tap happens, while text is the path
                // captured at bind time.
                clickCallback.invoke(adapter.items.get(position).id, text);
            }
        }
    }

    public IndexClickListener(ImageAdapter imageAdapter, String text, int position) {
        this.adapter = imageAdapter;
        this.text = text;
        this.position = position;
    }
}
