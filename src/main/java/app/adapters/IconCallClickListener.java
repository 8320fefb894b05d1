package app.adapters;

import android.view.View;
import android.widget.RelativeLayout;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import models.IconCallModel;

/**
 * A tap on an IconCallAdapter row: hands the row's icon set and its layout to the adapter's
 * clickListener, when one is set.
 */
public final class IconCallClickListener implements View.OnClickListener {
    public final IconCallAdapter adapter;
    public final IconCallModel item;
    public final IconCallAdapter.IconViewHolder holder;

    public IconCallClickListener(IconCallAdapter adapter, IconCallModel item, IconCallAdapter.IconViewHolder holder) {
        this.adapter = adapter;
        this.item = item;
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        Function2<IconCallModel, RelativeLayout, Unit> listener = adapter.clickListener;
        if (listener != null) {
            listener.invoke(item, holder.itemLayout);
        }
    }
}
