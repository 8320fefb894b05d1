/*
 * Handles a category tab tap. It resets the previously selected tab to the unselected look, gives
 * the tapped tab the selected look, remembers it in the static ImageLoader.tabSelected, and
 * switches the fragment to the tapped type. Because the remembered tab is static, it persists
 * across fragment instances.
 */
package app.design;

import android.content.Context;
import android.content.res.ColorStateList;
import android.widget.TextView;

import com.fenvenor.callapp.callerid.callername.numberlocator.phonetracker.R;

import androidx.core.content.ContextCompat;

import images.ImageLoader;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class TabSelectListener implements Function2 {
    public final AllThemeFragment fragment;

    public TabSelectListener(AllThemeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object v, Object type) {
        TextView textView = (TextView) v;
        int currentType = (int) type;

        Context context = fragment.requireContext();
        TextView tabSelected = ImageLoader.tabSelected;
        // When no tab is remembered yet, only the tapped tab is restyled.
        if (tabSelected != null) {
            tabSelected.setBackground(ContextCompat.getDrawable(context, R.drawable.bg_drawable_theme));
            tabSelected.setTextColor(ColorStateList.valueOf(context.getResources().getColor(R.color.black)));
        }


        if (textView != null) {
            textView.setBackground(ContextCompat.getDrawable(context, R.drawable.bg_drawable_theme_sel));
            textView.setTextColor(ColorStateList.valueOf(context.getResources().getColor(R.color.white)));
        }
        // Stored even when null, so the next tap finds nothing to reset.
        ImageLoader.tabSelected = textView;
        fragment.selectType(currentType);
        return Unit.INSTANCE;

    }
}
