/*
 * Keeps the bottom navigation, the pager and the header in step on a tap. It finds the tapped
 * item's index in the menu, moves the pager to that index, lets the activity recolour the icons,
 * and then tints the chosen icon and label with the accent colour.
 */
package navigation;

import android.view.Menu;
import android.view.MenuItem;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.fenvenor.callapp.callerid.callername.numberlocator.phonetracker.CallerScreenNew.ui.activity.main.CL_MainActivity;
import com.fenvenor.callapp.callerid.callername.numberlocator.phonetracker.R;
import com.google.android.material.navigation.NavigationBarView;

/**
 * A tap on a bottom-navigation item shows its page, marks its icon and label and puts its label in
 * the header.
 */
public final class NavItemSelectedListener implements NavigationBarView.OnItemSelectedListener {
    public final CL_MainActivity activity;

    public NavItemSelectedListener(CL_MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem item) {
        Menu menu = ((NavigationBarView) activity.findViewById(R.id.activity_main_bottom_navigation_view)).getMenu();
        int position = 0;
        // Compares by identity. The tapped item must belong to this menu, or the loop runs past
        // the last item.
        while (menu.getItem(position) != item) {
            position++;
        }
        activity.viewPager.setCurrentItem(position);
        // Runs before the tint below, so the accent colour is the last colour set on the chosen
        // icon and label.
        activity.applyIconColors();
        // The index picks one of four fixed icons and labels, so a menu with more than four items
        // would throw ArrayIndexOutOfBoundsException here.
        ImageView icon = new ImageView[]{activity.icon1, activity.icon2, activity.icon3, activity.icon4}[position];
        TextView label = new TextView[]{activity.label1, activity.label2, activity.label3, activity.label4}[position];
        int selected = ContextCompat.getColor(activity, R.color.colorAccent);
        icon.setColorFilter(selected);
        label.setTextColor(selected);
        activity.titleHead.setText(label.getText());
        // Returning true tells the navigation view to show the item as selected.
        return true;
    }
}
