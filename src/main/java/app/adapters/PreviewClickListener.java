package app.adapters;

import android.view.View;
import android.widget.LinearLayout;

import kotlin.Unit;
import kotlin.jvm.functions.Function4;

/**
 * Handles a click on a preview row: stores the position as the adapter's selection and passes the
 * row view, the item's themeUrl, false and the position to selectionCallback.
 */
public final class PreviewClickListener implements View.OnClickListener {
    public final PreviewAdapter adapter;
    public final String path;
    public final int position;
    public final PreviewAdapter.PreviewViewHolder holder;

    @Override
    public final void onClick(View view) {
        Function4<LinearLayout, String, Boolean, Integer, Unit> callback = adapter.selectionCallback;
        if (callback != null) {
            // A null themeUrl makes the click do nothing, including leaving the selection
            // unchanged.
            if (path != null) {
                // The mine list's shared BackgroundAdapter.selectedIndex is reset to -1 while this adapter's
                // selectedPosition takes the clicked index. The adapter is not notified here, so
                // the bg_apply highlight appears only when rows are rebound.
                adapters.BackgroundAdapter.selectedIndex = -1;
                adapter.selectedPosition = position;
                callback.invoke(this.holder.itemsView, path, false, position);
            }
        }
    }

    public PreviewClickListener(PreviewAdapter previewAdapter, String path, int position, PreviewAdapter.PreviewViewHolder previewViewHolder) {
        this.adapter = previewAdapter;
        this.path = path;
        this.position = position;
        this.holder = previewViewHolder;
    }
}
