/*
 * Shows tip search results for text typed into the toolbar's search_text field, which
 * SearchActivityTextWatcher watches. Results live in SearchResultAdapter. An EndlessScrollListener
 * on the list reports scroll positions to a SearchActivityScrollListener. Results survive
 * recreation through the Bundle, and setToolbarOffset slides the toolbar and records its offset.
 */
package com.talvevo.recipes.activities;

import android.os.Bundle;
import android.os.Parcelable;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.talvevo.recipes.R;
import com.talvevo.recipes.adapter.SearchResultAdapter;
import com.talvevo.recipes.analytics.ScreenName;
import com.talvevo.recipes.callbacks.EndlessScrollListener;
import com.talvevo.recipes.callbacks.PositionCallbacks;
import com.talvevo.recipes.sdk.model.Tip;
import com.talvevo.recipes.ui.DividerItemDecoration;
import com.nineoldandroids.view.ViewPropertyAnimator;

import java.util.ArrayList;
import java.util.List;

@ScreenName("ActivitySearch")
public class SearchActivity extends BaseActivity {

    private ImageView
            emptyIcon;
    private TextView
            emptyText;
    private View
            emptyState;
    private RecyclerView
            resultsList;
    Toolbar
            toolbar;
    int
            savedNavMode;
    private SearchResultAdapter
            resultsAdapter;
    int
            toolbarOffset;

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        a(toolbar);
        final ActionBar actionBar = g();
        if (actionBar != null) {
            actionBar.a("");
        }

        final EditText editText = (EditText) toolbar.findViewById(R.id.search_text);
        resultsList = (RecyclerView) findViewById(R.id.results_list);
        emptyState = findViewById(R.id.empty_state);
        emptyIcon = (ImageView) findViewById(R.id.empty_icon);
        emptyText = (TextView) findViewById(R.id.empty_text);

        // Must run before showResults, which needs the resultsAdapter that loadInterstitial
        // creates.
        loadInterstitial();
        watchQuery(editText);

        // Restored results are shown at once; on a fresh start, the list and empty_state keep
        // their layout visibility until results arrive.
        if (savedInstanceState != null) {
            final List<Tip> recipes = savedInstanceState.getParcelableArrayList("SAVED_INSTANCE_RECIPES");
            showResults(recipes);
        }
    }

    @Override
    public boolean onPrepareOptionsMenu(final Menu menu) {
        final ActionBar actionBar;
        actionBar = g();
        if (actionBar != null) {
            savedNavMode = actionBar.b();
        }

        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    protected void onResume() {
        super.onResume();
        showInterstitialIfDue("n_to_ad_search", 15);
        // Each resume brings the toolbar back to offset 0.
        setToolbarOffset(0);
    }

    @Override
    public void onSaveInstanceState(final Bundle outState) {
        super.onSaveInstanceState(outState);
        // Written under the key onCreate reads back on recreation.
        outState.putParcelableArrayList("SAVED_INSTANCE_RECIPES", (ArrayList<? extends Parcelable>) resultsAdapter.getResults());
    }

    /**
     * Builds the adapter with a SearchActivityTipListener and gives the list a linear layout and a
     * DividerItemDecoration. It attaches an EndlessScrollListener that forwards to the callbacks
     * from showInterstitial. The adapter is set last, after the layout manager and scroll
     * listener.
     */
    private void loadInterstitial() {
        final SearchActivityTipListener tipListener = new SearchActivityTipListener(this);
        resultsAdapter = new SearchResultAdapter(this, tipListener);
        resultsList.setHasFixedSize(true);
        resultsList.setClickable(true);

        final LinearLayoutManager layoutManager = new LinearLayoutManager(this);

        resultsList.setLayoutManager(layoutManager);
        resultsList.a(new DividerItemDecoration(this, 1));

        final PositionCallbacks positionCallback = showInterstitial();
        final EndlessScrollListener scrollCallback = new EndlessScrollListener(layoutManager);
        scrollCallback.setScrollCallback(positionCallback);
        resultsList.a(scrollCallback);

        resultsList.setAdapter(resultsAdapter);
    }

    /**
     * Hides the list and shows empty_state with the given icon and message; showResults does the
     * reverse.
     */
    private void showEmptyState(final int iconRes, final String message) {
        resultsList.setVisibility(View.GONE);
        emptyState.setVisibility(View.VISIBLE);
        emptyIcon.setImageResource(iconRes);
        emptyText.setText(message);
    }

    /**
     * Returns a new SearchActivityScrollListener on each call; loadInterstitial calls it once.
     */
    private PositionCallbacks showInterstitial() {
        return new SearchActivityScrollListener(this);
    }

    private void watchQuery(final EditText editText) {
        editText.addTextChangedListener(new SearchActivityTextWatcher(this));
    }

    private void showResults(final List<Tip> results) {
        emptyState.setVisibility(View.GONE);
        resultsList.setVisibility(View.VISIBLE);
        resultsAdapter.setResults(results);
    }

    /**
     * toolbarOffset takes the target value as soon as the 150 ms animation starts, so it reads the
     * end value while the toolbar is still moving.
     */
    void setToolbarOffset(final int offset) {
        final ViewPropertyAnimator animator;
        animator = ViewPropertyAnimator.animate(toolbar);
        animator.setDuration(150).translationY(offset);
        toolbarOffset = offset;
    }

}
