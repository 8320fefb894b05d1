package navigation;

import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.bottomnavigation.BottomNavigationView;

/**
 * A swipe to another page selects that page's item in the bottom navigation.
 */
public final class NavPageChangeCallback extends ViewPager2.OnPageChangeCallback {
    public final BottomNavigationView bottomNavigationView;

    public NavPageChangeCallback(BottomNavigationView bottomNavigationView) {
        this.bottomNavigationView = bottomNavigationView;
    }

    @Override
    public void onPageSelected(int position) {
        bottomNavigationView.setSelectedItemId(bottomNavigationView.getMenu().getItem(position).getItemId());
    }
}
