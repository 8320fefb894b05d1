/*
 * Handles a tap on a ThemeAdapter row. Only rows whose apply card is hidden, which are the designs
 * other than the current theme, reach clickCallback, and only when it is set.
 */
package app.adapters;

import android.view.View;

import models.MyDesign;

import java.util.ArrayList;

public final class ThemeItemClickListener implements View.OnClickListener {
    public final ThemeAdapter adapter;
    public final ThemeAdapter.ThemeViewHolder holder;
    public final int position;

    @Override
    public final void onClick(View view) {
        if (holder.applyCard.getVisibility() == View.GONE &&
                adapter.clickCallback != null) {
            ArrayList<MyDesign> arrayList = adapter.items;
            int position = this.position;
            int state = arrayList.get(position).state;
            // The adapter is refreshed before the callback runs, so every row is rebound against
            // the theme store.
            adapter.notifyDataSetChanged();
            adapter.clickCallback.invoke(arrayList.get(position));
        }
    }

    public ThemeItemClickListener(ThemeAdapter themeAdapter, ThemeAdapter.ThemeViewHolder themeViewHolder, int position) {
        this.adapter = themeAdapter;
        this.holder = themeViewHolder;
        this.position = position;
    }
}
