/*
 * Supplies the system usage pager with one SystemUsageFragment per tab, built from its tab
 * position; the caller fixes the page count at construction.
 */
package adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import fragments.SystemUsageFragment;

/**
 * The system usage pager: one page per tab, memory first, then storage.
 */
public class TabPagerAdapter extends FragmentPagerAdapter {
    private final int tabCount;

    public TabPagerAdapter(FragmentManager fragmentManager, int tabCount) {
        // Only the page on screen is resumed; the other pages stay at most started.
        super(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.tabCount = tabCount;
    }

    @Override
    public Fragment getItem(int position) {
        return SystemUsageFragment.newInstance(position);
    }

    @Override
    public int getCount() {
        return tabCount;
    }
}
