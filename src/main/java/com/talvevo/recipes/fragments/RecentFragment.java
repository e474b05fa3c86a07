/*
 * Shows a staggered grid of recent tips with pull-to-refresh, an empty-state message and a send
 * button, all reporting to a host that is either the parent fragment or the activity. The adapter
 * and handler are created once in onCreate and outlive the view, while the view references are set
 * in onCreateView and dropped in onDestroyView. Tips come from three sources: the saved instance
 * list on recreation, the local TipDao cache on first start, and TipLoader, which is called with a
 * RecentLoadCallback that holds this fragment. showRecipes swaps the progress bar for the list
 * only when it gets a non-empty list, and showEmptyStateIfNeeded shows the retry message when the
 * adapter has nothing.
 */
package com.talvevo.recipes.fragments;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import com.talvevo.callback.CallbackResponseHandler;
import com.talvevo.request.TipLoader;
import com.talvevo.recipes.R;
import com.talvevo.recipes.adapter.TipPagerAdapter;
import com.talvevo.recipes.adapters.ScrollStateListener;
import com.talvevo.recipes.analytics.ScreenName;
import com.talvevo.recipes.callbacks.EndlessScrollListener;
import com.talvevo.recipes.callbacks.PositionCallbacks;
import com.talvevo.recipes.provider.dao.TipDao;
import com.talvevo.recipes.sdk.model.RecipeCategory;
import com.talvevo.recipes.sdk.model.Tip;
import com.talvevo.recipes.ui.RecyclerViewSwipeRefreshLayout;
import com.talvevo.recipes.ui2.DisplayUtils;
import com.talvevo.recipes.ui2.ViewStyles;

import java.util.ArrayList;
import java.util.List;

@ScreenName(value = "FragmentRecent")
public class RecentFragment extends BaseFragment
        implements SwipeRefreshLayout.OnRefreshListener, View.OnClickListener, ScrollStateListener,
        CategorySelectedListener {

    /**
     * Built once in onCreate, so its tips survive view recreation and are what onSaveInstanceState
     * stores.
     */
    TipPagerAdapter adapter;
    /**
     * Shared with the adapter, which receives it in createAdapter; onDestroyView clears every
     * pending message on it.
     */
    private Handler handler;
    RecyclerViewSwipeRefreshLayout swipeRefresh;
    ProgressBar progressBar;
    View emptyView;
    /**
     * The parent fragment when nested, otherwise the activity; set in onAttach and cleared in
     * onDestroy.
     */
    SendRecipeView host;

    /**
     * Returns a fragment with an empty arguments bundle.
     */
    public static RecentFragment newInstance() {
        RecentFragment fragment = new RecentFragment();
        fragment.setArguments(new Bundle());
        return fragment;
    }

    @Override public void onAttach(Context context) {
        super.onAttach(context);

        // The cast throws ClassCastException if the chosen host does not implement SendRecipeView.
        Fragment parent = getParentFragment();
        if (parent == null) {
            host = (SendRecipeView) context;
        } else {
            host = (SendRecipeView) parent;
        }
    }

    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Must exist before createAdapter runs, because it is passed into the adapter; the
        // no-argument Handler binds to the calling thread's looper.
        handler = new Handler();
        adapter = createAdapter();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.screen_recent, container, false);

        final RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.tips_view);
        emptyView = view.findViewById(R.id.status_message);
        progressBar = (ProgressBar) view.findViewById(R.id.progress);

        // Half the action bar height; the refresh indicator travels from this offset to three
        // times it, e.g. a 112 px bar gives 56 px to 168 px.
        final int swipeStartOffset = DisplayUtils.getActionBarHeight(getActivity()) / 2;
        swipeRefresh = (RecyclerViewSwipeRefreshLayout) view.findViewById(R.id.swipe_layout);
        swipeRefresh.setColorSchemeResources(R.color.color_primary);
        swipeRefresh.setOnRefreshListener(this);
        swipeRefresh.setProgressViewOffset(true, swipeStartOffset, swipeStartOffset * 3);
        swipeRefresh.setPullToRefreshRecyclerView(recyclerView);
        // Clicking the empty-state message retries the load.
        emptyView.setOnClickListener(this);

        recyclerView.setClickable(true);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        // The column count comes from resources, so it can differ per configuration.
        final StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(
                getResources().getInteger(R.integer.columns), StaggeredGridLayoutManager.VERTICAL);
        layoutManager.j(0);
        recyclerView.setLayoutManager(layoutManager);
        // Scroll position callbacks come from the host and are handed to the endless scroll
        // listener.
        PositionCallbacks scrollCallbacks = host.trackScreenView();
        EndlessScrollListener scrollListener = new EndlessScrollListener(layoutManager);
        scrollListener.setScrollCallback(scrollCallbacks);
        recyclerView.a(scrollListener);
        recyclerView.setAdapter(adapter);

        final FloatingActionButton sendBtn = (FloatingActionButton) view.findViewById(R.id.send_btn);
        sendBtn.setOnClickListener(this);

        host.setRecipeSelected(true, null);
        ViewStyles.setIndeterminateTint(progressBar, ContextCompat.getColor(getActivity(),
                R.color.color_primary));

        return view;
    }

    @Override public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // On recreation the saved list is shown without a reload, unless it is missing or empty.
        // On first creation, cached tips are shown and a fresh load is started.
        if (savedInstanceState != null) {
            // A missing or empty saved list is ignored by showRecipes, which leaves the progress
            // bar showing, so a fresh load is started instead.
            final List<Tip> tips = savedInstanceState.getParcelableArrayList("SAVED_INSTANCE_RECIPES");
            showRecipes(tips);
            if (tips == null || tips.isEmpty()) {
                loadRecipes();
            }
        } else {
            loadCachedRecipes();
            loadRecipes();
        }
    }

    @Override public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        // putParcelableArrayList takes an ArrayList, so the cast needs the adapter's list to be
        // one.
        List<Tip> tips = adapter.getTips();
        outState.putParcelableArrayList("SAVED_INSTANCE_RECIPES", (ArrayList<Tip>) tips);
    }

    @Override public void onDestroyView() {
        super.onDestroyView();
        // A null token removes every pending callback and message, so nothing posted to the shared
        // handler runs after the views below are nulled.
        handler.removeCallbacksAndMessages(null);

        emptyView = null;
        swipeRefresh = null;
        progressBar = null;
    }

    @Override public void onDestroy() {
        super.onDestroy();

        host = null;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.status_message:
                loadRecipes();
                break;
            case R.id.send_btn:
                // Center of the button, relative to the area below the status bar
                int[] floatingLocation = new int[2];
                v.getLocationOnScreen(floatingLocation);
                final int width = v.getWidth();
                final int height = v.getHeight();
                final int x = floatingLocation[0] + width / 2;
                // Example: a button at (900, 1600) on screen, 112 px square, with a 48 px status
                // bar gives x = 956 and y = 1600 + 56 - 48 = 1608.
                final int y = floatingLocation[1] + height / 2 -
                        DisplayUtils.getStatusBarHeight(getActivity());
                host.onSlotChanged(x, y);
                break;
        }
    }

    private TipPagerAdapter createAdapter() {
        // 16:9 image height for the full screen width
        final int galleryImage = DisplayUtils.getScreenWidth(getActivity()) * 9 / 16;
        final RecentTipListener adapterListener = new RecentTipListener(this);
        return new TipPagerAdapter(getActivity(), getChildFragmentManager(), this, handler,
                galleryImage, adapterListener);
    }

    private void loadRecipes() {
        // Uses the shared loader instance; the response handler wraps a RecentLoadCallback that
        // keeps a reference to this fragment. Called on first creation, after an empty restore, on
        // retry clicks and on pull-to-refresh.
        final TipLoader loader = TipLoader.getInstance();
        final RecentLoadCallback loadCallback = new RecentLoadCallback(this);
        final CallbackResponseHandler reponseCallback = new CallbackResponseHandler(loadCallback);
        loader.loadRecentTips(reponseCallback);
    }

    private void saveTipsAsync(List<Tip> tips) {
        final RecentListRunnable listRunnable = new RecentListRunnable(this, tips);
        new Thread(listRunnable).start();
    }

    final void hideRefreshing() {
        // The null check lets this run after onDestroyView.
        if (swipeRefresh != null) {
            swipeRefresh.setRefreshing(false);
        }
    }

    final void showEmptyStateIfNeeded() {
        // A null adapter or zero items hides both the list and the progress bar and shows the
        // retry message; the view fields are used without checks, so this expects the view to
        // exist.
        if (adapter == null || adapter.getCount() == 0) {
            swipeRefresh.setVisibility(View.GONE);
            progressBar.setVisibility(View.GONE);
            emptyView.setVisibility(View.VISIBLE);
            host.finishSending();
        }
    }

    private void loadCachedRecipes() {
        // Reads every stored tip on the calling thread and shows them; an empty cache leaves the
        // progress bar visible.
        final List<Tip> tips = TipDao.getAllTips(getActivity());
        showRecipes(tips);
    }

    final void showRecipes(List<Tip> tips) {
        // Null or empty lists are ignored, so whatever is on screen, the progress bar or older
        // tips, stays.
        if (adapter != null && tips != null && !tips.isEmpty()) {
            progressBar.setVisibility(View.GONE);
            emptyView.setVisibility(View.GONE);
            swipeRefresh.setVisibility(View.VISIBLE);
            adapter.setTips(tips);
        }
    }

    @Override public void onRefresh() {
        loadRecipes();
    }

    @Override public void onScrollingChanged(boolean enable) {
        // Toggles pull-to-refresh with the given flag; the null check covers calls after the view
        // is gone.
        if (swipeRefresh != null) {
            swipeRefresh.setEnabled(enable);
        }
    }

    @Override public void onCategorySelected(RecipeCategory category) {
        // Forwards the chosen category to the host.
        host.showRecipe(category);
    }

}
