/*
 * Shows a grid of themes under a horizontal category strip, paging the shared
 * ThemeRepository.otherThemes list into one of four HomeAdapter instances. onCreateView builds the
 * views and fills the strip. When the shared list is empty, it also starts two Volley POST
 * requests; OnlineThemeCallback fills the list and calls selectType again. selectType resets to
 * page 1 and replaces the chosen adapter's contents with a shuffled first page, and the endless
 * scroll listener raises page and calls showThemes to append the next slice. The loading flag
 * keeps a second page request from starting before showThemes has finished the previous one.
 */
package app.design;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.fenvenor.callapp.callerid.callername.numberlocator.phonetracker.ADCode.WVAE_MainApplication;
import com.fenvenor.callapp.callerid.callername.numberlocator.phonetracker.CallerScreenNew.ui.activity.edittheme.CL_EditThemeActivity;
import com.fenvenor.callapp.callerid.callername.numberlocator.phonetracker.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.adapters.HomeAdapter;
import app.adapters.ThemeCategoryAdapter;
import models.AvatarItem;
import app.model.ThemeCategory;
import app.theme.ThemeRepository;
import util.TextHelper;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public class AllThemeFragment extends Fragment {
    /**
     * The same 212 literal is used as the request code by BackgroundPickListener.
     */
    private static final int REQ_CODE_EDIT = 212;
    /**
     * Points at the same list object as ThemeRepository.otherThemes, so items OnlineThemeCallback
     * adds to that list appear here as long as the repository keeps that object.
     */
    public ArrayList<AvatarItem> themeList;
    /**
     * Each entry pairs a label string with a category id that showThemes compares against
     * AvatarItem.categoryId.
     */
    public ArrayList categories;
    /**
     * One adapter per type: favoriteAdapter for 1, popularAdapter for 2, newAdapter for 3, and
     * allAdapter for 0 and for 4 to 6.
     */
    public HomeAdapter allAdapter;
    public HomeAdapter favoriteAdapter;
    public HomeAdapter popularAdapter;
    public HomeAdapter newAdapter;
    public RecyclerView typeRecyclerView;
    public RecyclerView previewRecyclerView;
    public LinearLayout progressBar;
    /**
     * Starts true in onCreate, so scrolling cannot ask for a page before the first showThemes call
     * clears it.
     */
    public boolean loading;
    public ThemeCategoryAdapter categoryAdapter;
    public SwipeRefreshLayout swipeRefresh;

    /**
     * 1-based; page n covers positions (n-1)*pageSize up to n*pageSize of the filtered list.
     */
    public int page;
    public int pageSize;
    /**
     * 0 means every theme; any other value filters by AvatarItem.categoryId.
     */
    public int currentType;

    public AllThemeFragment() {
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Start at page 1 with 10 items per page, on type 0 (all themes).
        page = 1;
        pageSize = 10;
        currentType = 0;
        loading = true;
    }

    @Override
    public final void onResume() {
        super.onResume();

        // Reloads the current type from page 1 each time the fragment comes back, for example when
        // the edit activity closes, and reshuffles the first page.
        selectType(currentType);
    }

    @Override
    public final View onCreateView(
            LayoutInflater inflater,
            ViewGroup container,
            Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_all_theme, container, false);

        progressBar = view.findViewById(R.id.progressBar);

        typeRecyclerView = view.findViewById(R.id.recyclerviewType);
        previewRecyclerView = view.findViewById(R.id.recyclerViewPreviewTheme);
        swipeRefresh = view.findViewById(R.id.swipeRefresh);

        WVAE_MainApplication.logScreenView(getActivity(), "CL_AllThemeFragment");

        // Pull-to-refresh goes through the same selectType path as a tab tap.
        swipeRefresh.setOnRefreshListener(new ThemeRefreshListener(this));

        // The ids are category ids, not positions: animal 1, vehicle 2, cartoon 4, movie 5, neon
        // 6. Picking animal therefore shows category 1 themes in favoriteAdapter.
        categories = new ArrayList();
        categories.add(new ThemeCategory(getString(R.string.animal), 1));
        categories.add(new ThemeCategory(getString(R.string.cartoon), 4));
        categories.add(new ThemeCategory(getString(R.string.movie), 5));
        categories.add(new ThemeCategory(getString(R.string.vehicle), 2));
        categories.add(new ThemeCategory(getString(R.string.neon), 6));

        categoryAdapter = new ThemeCategoryAdapter(requireContext());
        ArrayList categoryItems = categoryAdapter.items;
        // The adapter's own defaultCategory goes first, ahead of the five named categories.
        categoryItems.clear();
        categoryItems.add(categoryAdapter.defaultCategory);
        categoryItems.addAll(categories);
        categoryAdapter.notifyDataSetChanged();
        categoryAdapter.selectCallback = new TabSelectListener(this);

        // A one-row horizontal grid, so the categories scroll sideways as a single strip.
        typeRecyclerView.setLayoutManager(new GridLayoutManager(getContext(), 1, LinearLayoutManager.HORIZONTAL, false));
        typeRecyclerView.setAdapter(categoryAdapter);

        themeList = ThemeRepository.otherThemes;
        // Network loading runs only while the shared list is empty, so a later fragment instance
        // reuses what earlier requests filled in.
        if (themeList.size() == 0) {
            // Any exception thrown in this block, including the rewrapped one below, is caught and
            // ignored, so the adapters below are still built even if the list stays empty.
            try {
                ThemeRepository.loadIconSets(getActivity());

                Context context = getActivity();
                themeList.clear();
                RequestQueue queue = Volley.newRequestQueue(context);
                String url = TextHelper.decode("36EB0AD38791382742737EEB024A0445A65F997E8F8C0DA9B87D1AA00A2FCB883FD57618C6703A565EC9665DE88B49E0");
                OnlineThemeCallback successCallback = new OnlineThemeCallback(this);
                ThemeListErrorListener errorCallback = new ThemeListErrorListener();
                // The POST carries the form fields from ThemeListRequest.getParams; on success
                // OnlineThemeCallback appends to the shared list and calls selectType again.
                ThemeListRequest request = new ThemeListRequest(url, successCallback, errorCallback);
                // With caching off, Volley neither stores this response nor answers the request
                // from its cache.
                request.setShouldCache(false);
                queue.add(request);

                ThemeRepository.loadCategoryThemes(getActivity());
                ThemeRepository.loadAltIconSets(getActivity());

                try {
                    RequestQueue premiumQueue = Volley.newRequestQueue(getContext());
                    String premiumUrl = TextHelper.decode("36EB0AD38791382742737EEB024A0445A65F997E8F8C0DA9B87D1AA00A2FCB883FD57618C6703A565EC9665DE88B49E0");
                    PremiumThemeCallback premiumCallback = new PremiumThemeCallback();
                    PremiumThemeErrorListener premiumErrorListener = new PremiumThemeErrorListener();
                    // A second POST with the same fields; PremiumThemeCallback writes only its
                    // category 3 entries to the database and leaves this fragment's list alone.
                    PremiumThemeRequest premiumRequest = new PremiumThemeRequest(premiumUrl, premiumCallback, premiumErrorListener);
                    premiumRequest.setShouldCache(false);
                    premiumQueue.add(premiumRequest);
                } catch (Exception e) {
                    throw new RuntimeException(e);
                }
            } catch (Exception e) {
            }
        }
        favoriteAdapter = new HomeAdapter();

        popularAdapter = new HomeAdapter();
        newAdapter = new HomeAdapter();
        allAdapter = new HomeAdapter();

        // All four click listeners end in openEditTheme, so any grid item opens the same editor.
        allAdapter.clickCallback = new AllThemeClickListener(this);
        favoriteAdapter.clickCallback = new FavoriteThemeClickListener(this);
        popularAdapter.clickCallback = new PopularThemeClickListener(this);
        newAdapter.clickCallback = new NewThemeClickListener(this);


        // Two columns, scrolling vertically. GridLayoutManager extends LinearLayoutManager, which
        // the scroll listener's cast relies on.
        previewRecyclerView.setLayoutManager(new GridLayoutManager(getContext(), 2, LinearLayoutManager.VERTICAL, false));
        previewRecyclerView.setAdapter(allAdapter);

        // The scroll listener calls this after advancing page; it appends that page to the adapter
        // for the current type. Types 4 to 6 are shown through allAdapter, as type 0.
        Function0 loadMoreAction = new Function0() {
            @Override
            public final Object invoke() {
                HomeAdapter adapter = null;
                if (currentType == 0 || currentType > 3) {
                    adapter = allAdapter;
                    showThemes(adapter, false);
                } else if (currentType == 1) {
                    adapter = favoriteAdapter;
                    showThemes(adapter, false);
                } else if (currentType == 2) {
                    adapter = popularAdapter;
                    showThemes(adapter, false);
                }else if (currentType == 3) {
                    adapter = newAdapter;
                    showThemes(adapter, false);
                }
                return Unit.INSTANCE;
            }
        };
        previewRecyclerView.addOnScrollListener(new ThemeEndlessScrollListener(this, loadMoreAction));
        return view;
    }

    /**
     * Switches the grid to the adapter for typeId and refills it with a shuffled first page. An id
     * outside 0 to 6 returns early: page and currentType are already updated, but the grid keeps
     * its old adapter and contents.
     */
    public final void selectType(int typeId) {
        page = 1;
        currentType = typeId;
        HomeAdapter adapter = null;
        switch (typeId) {
            case 1: {
                previewRecyclerView.setAdapter(favoriteAdapter);
                adapter = favoriteAdapter;
                break;
            }
            case 2: {
                previewRecyclerView.setAdapter(popularAdapter);
                adapter = popularAdapter;
                break;
            }

            case 3: {
                previewRecyclerView.setAdapter(newAdapter);
                adapter = newAdapter;
                break;
            }

            case 4: {
                previewRecyclerView.setAdapter(allAdapter);
                adapter = allAdapter;
                break;
            }

            case 5: {
                previewRecyclerView.setAdapter(allAdapter);
                adapter = allAdapter;
                break;
            }

            case 6: {
                previewRecyclerView.setAdapter(allAdapter);
                adapter = allAdapter;
                break;
            }

            case 0: {
                previewRecyclerView.setAdapter(allAdapter);
                adapter = allAdapter;
                break;
            }

            default: {
                return;
            }
        }

        showThemes(adapter, true);

    }
    /**
     * Filters the themes, slices out one page and hands it to the adapter. loading is cleared on
     * every path, so the scroll listener can request again even when there was nothing to add.
     */
    public final void showThemes(HomeAdapter adapter, boolean isRandom) {
        List<AvatarItem> cateThemes;
        // type 0 lists every theme, the others only the matching category
        if (currentType == 0) {
            cateThemes = themeList;
        } else {
            cateThemes = new ArrayList<>();
            for (AvatarItem element : themeList) {
                if (Integer.valueOf(element.categoryId).equals(currentType)) {
                    cateThemes.add(element);
                }
            }
        }
        List subList = null;
        // Example with pageSize 10 and 23 matching themes: page 2 gives 10 to 20, and page 3 gives
        // 20 to 23. Page 4 starts at 30, past the size, so subList stays null and nothing changes.
        if (page > 0 && pageSize > 0) {
            int start = (page - 1) * pageSize;
            int end = Math.min(pageSize + start, cateThemes.size());
            if (start <= cateThemes.size()) {
                subList = cateThemes.subList(start, end);
            }
        }
        if (subList != null) {
            if (isRandom) {
                ArrayList list = adapter.items;
                list.clear();
                // The slice is a view, so shuffling also reorders those positions of the backing
                // list. For type 0 that list is the shared themeList itself.
                Collections.shuffle(subList);

                list.addAll(subList);
                adapter.notifyDataSetChanged();
            } else {
                ArrayList items = adapter.items;
                int oldSize = items.size();
                for (Object o : subList) {
                    // contains uses equals, so a theme the adapter already holds is not added a
                    // second time.
                    if (!items.contains(o)) {
                        items.add(o);
                    }

                }
                int currentSize = items.size();
                // Announces only the appended tail; for example, 10 items shown and 7 new ones
                // gives an insert of 7 at position 10. The count may be 0.
                adapter.notifyItemRangeInserted(oldSize, currentSize - oldSize);
            }
            // The progress bar is hidden only when a slice, even an empty one, was produced.
            progressBar.setVisibility(View.GONE);
        }
        loading = false;
    }

    /**
     * Passes the theme both as its id and as the item itself, along with two fixed marker strings,
     * and starts the edit activity for a result with code 212.
     */
    public final void openEditTheme(AvatarItem item) {
        Intent intent = new Intent(requireActivity(), CL_EditThemeActivity.class);
        intent.putExtra("ID_THEME_MODEL", item.id);
        intent.putExtra("THEME_MODEL", item);
        intent.putExtra("TYPE_LOAD_THEME_MODEL", "TYPE_LOAD_ALL");
        intent.putExtra("TYPE_APPLIED", "TYPE_APPLIED");
        startActivityForResult(intent, REQ_CODE_EDIT);
    }
}
