/*
 * Calls the TextAdapter's clickCallback with the path captured at bind time, and does nothing when
 * the callback or the path is null. The callback is read from the adapter when the tap happens.
 */
package app.adapters;

import android.view.View;

import kotlin.jvm.functions.Function1;
import kotlin.Unit;

public final class TextClickListener implements View.OnClickListener {
    public final TextAdapter adapter;
    public final String text;

    @Override
    public final void onClick(View view) {
        Function1<String, Unit> clickCallback = this.adapter.clickCallback;
        if (clickCallback != null && text != null) {
            clickCallback.invoke(text);
        }
    }

    public TextClickListener(TextAdapter textAdapter, String text) {
        this.adapter = textAdapter;
        this.text = text;
    }
}
