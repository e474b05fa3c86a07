/*
 * Shows lists of tips in a vertical RecyclerView, with the tip lists built by CategoryHelper.
 * onAttach must run first: it stores the host, and onCreateView asks that host for the position
 * callbacks that the scroll listener reports to. onCreateView creates the adapter once for each
 * view. onResume then reloads the lists into that same adapter, so the data is fresh each time the
 * screen comes back.
 */
package com.talvevo.recipes.fragments;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.av;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.talvevo.recipes.R;
import com.talvevo.recipes.adapter.TipCategoryAdapter;
import com.talvevo.recipes.analytics.ScreenName;
import com.talvevo.recipes.callbacks.EndlessScrollListener;
import com.talvevo.recipes.callbacks.PositionCallbacks;
import com.talvevo.recipes.callbacks.TipCallbacks;
import com.talvevo.recipes.sdk.model.Tip;
import com.talvevo.recipes.ui2.CategoryHelper;

import java.util.List;

@ScreenName(value = "FragmentCategories")
public class CategoriesFragment extends BaseFragment
{
    private RecyclerView recyclerView;
    private TipCategoryAdapter adapter;

    /**
     * Set in onAttach and cleared in onDestroy; onCreateView reads it, so it must not be null
     * there.
     */
    TipImageCallbacks host;

    private View emptyView;

    /**
     * Built with the field initializer, so it exists before any lifecycle call and is shared by
     * every adapter this fragment creates.
     */
    private TipCallbacks listener = new CategoriesAdapterListener(this);

    public static CategoriesFragment newInstance()
    {
        CategoriesFragment fragment = new CategoriesFragment();
        // The arguments bundle is empty; it is set only so getArguments() returns a non-null
        // bundle.
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Context context)
    {
        super.onAttach(context);
        // A parent fragment takes priority over the activity; whichever is chosen must implement
        // TipImageCallbacks, or the cast throws ClassCastException.
        final Fragment parentFragment = getParentFragment();
        if (parentFragment == null)
            host = (TipImageCallbacks)context;
        else
            host = (TipImageCallbacks)parentFragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        View rootView = inflater.inflate(2130968626, container, false);
        recyclerView = (RecyclerView) rootView.findViewById(R.id.categoriesRecyclerView);
        emptyView = rootView.findViewById(R.id.empty);

        recyclerView.setHasFixedSize(true);
        recyclerView.setClickable(true);
        recyclerView.setItemAnimator(new av());

        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        final PositionCallbacks scrollCallback = host.getPositionCallbacks();
        EndlessScrollListener scrollListener = new EndlessScrollListener(layoutManager);
        scrollListener.setScrollCallback(scrollCallback);
        // Only a scroll callback is set here, with no load-more listener, so this list never asks
        // for further pages.
        recyclerView.a(scrollListener);

        loadCategories();

        return rootView;
    }

    private void loadCategories()
    {
        // The adapter takes the whole list of lists as returned.
        final List<List<Tip>> categories = CategoryHelper.getCategoryTips(getActivity());
        adapter = new TipCategoryAdapter(getActivity(), categories, listener);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onResume()
    {
        super.onResume();

        final List<List<Tip>> categories = CategoryHelper.getCategoryTips(getActivity());
        // Relies on onCreateView having already created the adapter; it swaps in freshly read
        // lists rather than building a new adapter.
        adapter.setCategories(categories);
    }

    @Override
    public void onDestroyView()
    {
        super.onDestroyView();
        // Only the view reference is dropped; the adapter and host stay until onDestroy.
        recyclerView = null;
    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();
        // The host is cleared in onDestroy rather than onDetach.
        host = null;
    }
}
