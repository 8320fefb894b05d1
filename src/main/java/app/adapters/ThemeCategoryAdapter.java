/*
 * Lays out theme category chips, where each row's root view is the TextView chip itself. Items
 * come from the public list. defaultCategory is built here from a string resource with id 0, but
 * adding it to that list is left to callers.
 */
package app.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.model.ThemeCategory;
import com.fenvenor.callapp.callerid.callername.numberlocator.phonetracker.R;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * The category chips of the all-themes tab. A tap hands the chip and its category id to
 * selectCallback.
 */
public final class ThemeCategoryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final ArrayList<ThemeCategory> items = new ArrayList<>();
    /** Every theme (id 0). */
    public final ThemeCategory defaultCategory;
    public Function2<TextView, Integer, Unit> selectCallback;

    public ThemeCategoryAdapter(Context context) {
        // The context is used only to read the label and is not kept.
        defaultCategory = new ThemeCategory(context.getString(R.string.theme_category_all), 0);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_theme_category, parent, false)) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast requires item_theme_category's root view to be a TextView.
        TextView chip = (TextView) holder.itemView;
        ThemeCategory category = items.get(position);
        chip.setText(category.name);
        chip.setOnClickListener(view -> {
            // Checked at tap time, so taps before selectCallback is set do nothing, and the
            // callback can be set after binding.
            if (selectCallback != null) {
                selectCallback.invoke(chip, category.id);
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
