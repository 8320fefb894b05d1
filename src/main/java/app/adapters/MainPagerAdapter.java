/*
 * Pages a ViewPager2 through a caller-filled list of fragments, returning the stored instance for
 * each position instead of building a new one.
 */
package app.adapters;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import java.util.ArrayList;

/**
 * The theme hub's pages: one fragment each, in the order they were added.
 */
public final class MainPagerAdapter extends FragmentStateAdapter {
    /**
     * Fill this list before attaching the adapter; later changes need a notify call, because the
     * page count is read from this list.
     */
    public final ArrayList<Fragment> fragments = new ArrayList<>();

    public MainPagerAdapter(FragmentManager fragmentManager, Lifecycle lifecycle) {
        super(fragmentManager, lifecycle);
    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {
        return fragments.get(position);
    }

    @Override
    public int getItemCount() {
        return fragments.size();
    }
}
