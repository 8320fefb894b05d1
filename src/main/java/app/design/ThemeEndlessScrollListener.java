package app.design;

import androidx.recyclerview.widget.RecyclerView;

public final class ThemeEndlessScrollListener extends RecyclerView.OnScrollListener {
    public final AllThemeFragment fragment;
    public final fh.a_2 loadMoreAction;

    public ThemeEndlessScrollListener(AllThemeFragment fragment, fh.a_2 loadMoreAction) {
        this.fragment = fragment;
        this.loadMoreAction = loadMoreAction;
    }

    @Override
    public final void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        if (fragment.loading) return;
        fragment.loading = true;
        fragment.page = fragment.page + 1;

        fh.a_2 loadMoreAction = this.loadMoreAction;
        if (loadMoreAction != null) loadMoreAction.c();
    }
}
