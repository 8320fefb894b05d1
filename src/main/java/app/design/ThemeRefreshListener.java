/*
 * Pull-to-refresh handler: hides the spinner at once and reloads the current type from page 1 with
 * a fresh shuffle, without making a network request.
 */
package app.design;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public final class ThemeRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    public final AllThemeFragment fragment;

    public ThemeRefreshListener(AllThemeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onRefresh() {
        this.fragment.swipeRefresh.setRefreshing(false);
        fragment.selectType(fragment.currentType);

    }
}
