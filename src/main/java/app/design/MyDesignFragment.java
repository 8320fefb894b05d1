/*
 * Shows the saved designs in a two-column grid, with an empty-state layout when there are none.
 * onResume() copies the designs from the design database into the adapter and sets the empty
 * state. MyDesignRefreshListener does the same copy on a pull. Tapping a design applies it through
 * ThemeApplyListener.
 */
package app.design;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.adapters.ThemeAdapter;
import app.callscreen.ThemeApplication;
import com.fenvenor.callapp.callerid.callername.numberlocator.phonetracker.R;
import com.fenvenor.callapp.callerid.callername.numberlocator.phonetracker.ADCode.WVAE_MainApplication;

import java.util.ArrayList;

/**
 * Lists the user's saved designs from designModelDb. The list is reloaded on each onResume() and on
 * swipe-to-refresh.
 */
public class MyDesignFragment extends Fragment {
    public ThemeAdapter myDesignAdapter;
    public SwipeRefreshLayout refreshLayout;
    public LinearLayout noDataLayout;
    /**
     * Replaced rather than refilled on each reload. The adapter draws its own items list, so
     * changes reach the screen only after they are copied into that list.
     */
    public ArrayList designList = new ArrayList();

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_my_design, container, false);

        refreshLayout = rootView.findViewById(R.id.swipeRefresh);
        noDataLayout = rootView.findViewById(R.id.nodata_layout);
        WVAE_MainApplication.logScreenView(getActivity(), "CL_MyDesignFragment");

        refreshLayout.setOnRefreshListener(new MyDesignRefreshListener(MyDesignFragment.this));
        // designList is cleared and replaced, but the adapter is not filled here. It stays empty
        // until onResume() copies the list into its items.
        designList.clear();
        designList = ThemeApplication.instance.designModelDb.getAllDesigns();
        RecyclerView listMyDesign = rootView.findViewById(R.id.listMyDesign);
        listMyDesign.setLayoutManager(new GridLayoutManager(getContext(), 2, GridLayoutManager.VERTICAL, false));
        myDesignAdapter = new ThemeAdapter();
        // A click saves the design as the current theme and stays on this screen.
        myDesignAdapter.clickCallback = new ThemeApplyListener();
        listMyDesign.setAdapter(myDesignAdapter);

        return rootView;
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Clearing before reassigning empties the previous list object. The adapter is unaffected,
        // because its items were filled with addAll() and not by sharing this list.
        designList.clear();
        designList = ThemeApplication.instance.designModelDb.getAllDesigns();
        ArrayList items = myDesignAdapter.items;
        items.clear();
        items.addAll(designList);
        myDesignAdapter.notifyDataSetChanged();
        // The empty-state layout is visible only when the database returns no designs.
        if (designList.size() > 0) {
            noDataLayout.setVisibility(View.GONE);
        } else {
            noDataLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
