package app.design;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.adapters.ThemeAdapter;
import app.callscreen.ThemeApplication;

import java.util.ArrayList;

/**
 * Refresh callback for the {@code SwipeRefreshLayout} showing the user designs.
 */
public final class MyDesignRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    public final MyDesignFragment fragment;

    public MyDesignRefreshListener(MyDesignFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onRefresh() {
        // The spinner is stopped at once because the reload below runs synchronously on this
        // thread.
        fragment.refreshLayout.setRefreshing(false);
        fragment.designList.clear();
        fragment.designList = ThemeApplication.instance.designModelDb.getAllDesigns();
        ThemeAdapter adapter = fragment.myDesignAdapter;
        ArrayList items = adapter.items;
        // Same reload as MyDesignFragment.onResume(). Unlike onResume(), it leaves the empty-state
        // view as it was.
        items.clear();
        items.addAll(fragment.designList);
        adapter.notifyDataSetChanged();
    }
}
