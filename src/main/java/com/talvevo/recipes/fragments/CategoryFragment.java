/*
 * Shows the tips of one RecipeCategory in a staggered grid and loads further pages as the user
 * scrolls. The category travels as its enum ordinal in the arguments and is decoded in onCreate.
 * The TipListLoader kept in state does the page loads and reports back through a
 * CategoryLoadCallback. That callback is attached in onActivityCreated, after the adapter and
 * views exist, and is removed in onDestroy. Results reach TipListAdapter through showRecipes, and
 * showEmptyStateIfNeeded swaps in the empty view, which retries page 0 when clicked. On save, the
 * adapter's tips, the database flag and the loader's own state all go into the bundle and are read
 * back on restore.
 */
package com.talvevo.recipes.fragments;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.support.v7.widget.av;
import android.support.v7.widget.cy;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import com.talvevo.recipes.R;
import com.talvevo.recipes.adapter.TipListAdapter;
import com.talvevo.recipes.callbacks.EndlessScrollListener;
import com.talvevo.recipes.callbacks.PositionCallbacks;
import com.talvevo.recipes.provider.dao.TipDao;
import com.talvevo.recipes.sdk.model.RecipeCategory;
import com.talvevo.recipes.sdk.model.Tip;
import com.talvevo.recipes.tips.TipListListener;
import com.talvevo.recipes.tips.TipListLoader;
import com.talvevo.recipes.ui2.CategoryHelper;
import com.talvevo.recipes.ui2.ViewStyles;

import java.util.ArrayList;
import java.util.List;

public class CategoryFragment extends BaseFragment implements View.OnClickListener
{
    /**
     * Bundle keys: the category ordinal in the arguments, then the saved tip list and the database
     * flag in the instance state.
     */
    private static final String KEY_CATEGORY = "KEY_CATEGORY";
    private static final String SAVED_INSTANCE_RECIPES = "SAVED_INSTANCE_RECIPES";
    private static final String KEY_IS_LOADED_FROM_DB = "KEY_IS_LOADED_FROM_DB";

    CategoryScreenCallbacks host;
    RecyclerView recyclerView;
    TipListAdapter adapter;
    View emptyView;
    ProgressBar progressBar;
    /**
     * Created in onCreate, so it outlives view destruction; a saved bundle restores its paging
     * state.
     */
    TipListLoader state;
    /**
     * True once tips from the database have been shown; it is saved and restored with the instance
     * state.
     */
    boolean loadedFromDb;

    /**
     * Stays null when the fragment has no arguments.
     */
    private RecipeCategory category;

    public static CategoryFragment newInstance(RecipeCategory category)
    {
        CategoryFragment fragment = new CategoryFragment();
        Bundle args = new Bundle();
        // Stores the ordinal, which onCreate maps back through values(); for example, ordinal 2
        // reads back as values()[2]. Reordering the enum constants would therefore change which
        // category a saved fragment restores to.
        args.putInt(KEY_CATEGORY, category.ordinal());
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Context context)
    {
        super.onAttach(context);
        final Fragment parentFragment = getParentFragment();
        // The host must implement CategoryScreenCallbacks, or the cast throws ClassCastException.
        if (parentFragment == null)
            host = (CategoryScreenCallbacks)context;
        else
            host = (CategoryScreenCallbacks)parentFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        // get the category
        if (getArguments() != null)
        {
            // getInt returns 0 when the key is absent, so such arguments fall back to the first
            // category.
            int catIndex = getArguments().getInt(KEY_CATEGORY);
            this.category = RecipeCategory.values()[catIndex];
        }

        state = savedInstanceState == null ? new TipListLoader() : new TipListLoader(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        View rootView = inflater.inflate(2130968627, container, false);
        recyclerView = (RecyclerView) rootView.findViewById(R.id.recyclerView);
        emptyView = rootView.findViewById(R.id.empty);
        progressBar = (ProgressBar)rootView.findViewById(R.id.progress);
        // A click on the empty view reaches onClick, which requests page 0 again.
        emptyView.setOnClickListener(this);

        recyclerView.setHasFixedSize(true);
        recyclerView.setClickable(true);
        recyclerView.setItemAnimator(new av());

        int spanCount = getResources().getInteger(2131623943);
        StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(spanCount, StaggeredGridLayoutManager.VERTICAL);
        // Turns off the grid's gap handling for the staggered layout.
        layoutManager.j(StaggeredGridLayoutManager.GAP_HANDLING_NONE);
        recyclerView.setLayoutManager(layoutManager);
        // setupPaging reads host and recyclerView, so it has to run after both are set.
        setupPaging(layoutManager);

        final CategoryTipListener listener = new CategoryTipListener(this);
        adapter = new TipListAdapter(getActivity(), category, listener);
        // The adapter's loading flag starts equal to whether the loader reports that more pages
        // can load.
        adapter.setLoading(state.canLoadMore());
        recyclerView.setAdapter(adapter);

        // Tells the host that no recipe is selected within this category.
        host.setRecipeSelected(false, category);

        // color
        final int categoryColor = CategoryHelper.getCategoryColor(getActivity(), category);
        ViewStyles.setIndeterminateTint(progressBar, categoryColor);

        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState)
    {
        super.onActivityCreated(savedInstanceState);

        // load recipes
        state.setListener(createLoadListener());
        if (savedInstanceState == null)
        {
            // On first creation, cached tips from the database show at once, then page 0 is
            // requested. On restore, the saved list is shown and page 0 is requested only when it
            // is missing or empty.
            loadRecipesFromDb();
            loadPage(0);
        }
        else
        {
            // May be null if nothing was saved under this key; showRecipes ignores a null list.
            final List<Tip> tips = savedInstanceState.getParcelableArrayList(SAVED_INSTANCE_RECIPES);
            loadedFromDb = savedInstanceState.getBoolean(KEY_IS_LOADED_FROM_DB);
            showRecipes(tips, false);
            if (tips == null || tips.isEmpty()) loadPage(0);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle savedInstanceState)
    {
        super.onSaveInstanceState(savedInstanceState);
        // The cast requires getTips() to return an ArrayList at run time.
        savedInstanceState.putParcelableArrayList(SAVED_INSTANCE_RECIPES, (ArrayList<Tip>) adapter.getTips());
        savedInstanceState.putBoolean(KEY_IS_LOADED_FROM_DB, loadedFromDb);
        // The loader writes its own paging state into the same bundle that the restoring
        // constructor in onCreate reads.
        state.saveState(savedInstanceState);
    }

    @Override
    public void onDestroyView()
    {
        // The view references are nulled, but the adapter and the loader stay for the fragment's
        // whole life.
        super.onDestroyView();
        recyclerView = null;
        emptyView = null;
        progressBar = null;
    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();
        // Detaching the listener stops the loader from calling back into a destroyed fragment.
        state.clearListener();

        host = null;
    }

    @Override
    public void onClick(View v)
    {
        switch (v.getId())
        {
            // Only the empty view is registered, so this is the single case handled.
            case R.id.empty:
            {
                loadPage(0);
                break;
            }
        }
    }

    private void setupPaging(cy layoutManager)
    {
        // The scroll listener reports positions to the host and asks CategoryPagingListener for
        // the next page.
        final PositionCallbacks scrollCallback = host.getPositionCallbacks();
        final CategoryPagingListener loadListener = new CategoryPagingListener(this);

        final EndlessScrollListener scrollListener = new EndlessScrollListener(layoutManager);
        scrollListener.setScrollCallback(scrollCallback);
        scrollListener.setLoadMoreListener(loadListener);
        recyclerView.a(scrollListener);
    }

    private TipListListener createLoadListener()
    {
        return new CategoryLoadCallback(this);
    }

    /** Loads a tips page */
    private void loadPage(int index)
    {
        // Page indexes start at 0; the loader takes the current context and the category.
        state.loadTips(getContext(), category, index);
    }

    /** Checks if an empty view needs to be displayed */
    final void showEmptyStateIfNeeded()
    {
        // Treated as empty when there is no adapter or its a() returns 0.
        if (adapter == null || adapter.a() == 0)
        {
            recyclerView.setVisibility(View.GONE);
            progressBar.setVisibility(View.GONE);
            emptyView.setVisibility(View.VISIBLE);

            // show interstitial
            host.showInterstitial();
        }
    }

    private void loadRecipesFromDb()
    {
        // The flag is set even when the database returns no tips.
        loadedFromDb = true;
        final List<Tip> tips = TipDao.getTipsByCategory(getActivity(), category);
        showRecipes(tips, false);
    }

    /** Shows recipes that were loaded */
    final void showRecipes(List<Tip> tips, boolean append)
    {
        // A null or empty list changes nothing and leaves the progress bar visible; append chooses
        // between adding a page and replacing the whole list.
        if (adapter != null && tips != null && !tips.isEmpty())
        {
            progressBar.setVisibility(View.GONE);
            if (append) adapter.appendTips(tips);
            else adapter.setTips(tips);
        }
    }
}
