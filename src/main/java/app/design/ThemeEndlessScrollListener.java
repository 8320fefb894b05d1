/*
 * Starts the next page load when the grid has been scrolled to its end. It sets the fragment's
 * loading flag, advances page and runs the action that appends that page; showThemes clears
 * loading again.
 */
package app.design;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.functions.Function0;

public final class ThemeEndlessScrollListener extends RecyclerView.OnScrollListener {
    public final AllThemeFragment fragment;
    public final Function0 loadMoreAction;

    public ThemeEndlessScrollListener(AllThemeFragment fragment, Function0 loadMoreAction) {
        this.fragment = fragment;
        this.loadMoreAction = loadMoreAction;
    }

    @Override
    public final void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        // The next page is asked for only once the last row is on screen.
        LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        // Example: with 10 items and last visible position 9, which equals the count minus one,
        // page 2 is requested. While loading is true, further scroll events return here.
        if (fragment.loading || layoutManager.findLastVisibleItemPosition() < layoutManager.getItemCount() - 1) return;
        fragment.loading = true;
        fragment.page = fragment.page + 1;

        if (loadMoreAction != null) loadMoreAction.invoke();
    }
}
