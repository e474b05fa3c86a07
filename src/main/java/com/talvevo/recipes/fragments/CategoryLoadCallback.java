/*
 * Reacts to tip-list loading events for the category fragment by toggling the host's loading flag,
 * the progress bar, the empty view and the list. onTipsLoaded either replaces the list after a
 * database load or appends the new page to what the adapter already holds, then passes the result
 * to showRecipes.
 */
package com.talvevo.recipes.fragments;

import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.talvevo.recipes.R;
import com.talvevo.recipes.tips.TipListListener;
import com.talvevo.recipes.sdk.model.Tip;

import java.util.ArrayList;
import java.util.List;

class CategoryLoadCallback implements TipListListener {

    final CategoryFragment fragment;

    CategoryLoadCallback(CategoryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCancelled() {
        // host may be null, so each call on it is guarded. The progress bar is shown only when
        // nothing is listed yet, so existing rows stay visible.
        if (fragment.host != null) fragment.host.setLoading(true);
        List<Tip> tips = fragment.adapter.getTips();
        if (tips == null || tips.isEmpty()) fragment.progressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void onError(String error) {
        boolean isEmpty = TextUtils.isEmpty(error);
        // A null or empty error string gives no toast and leaves the loading flag unchanged. The
        // toast is also skipped while the fragment is not visible.
        if (fragment.host != null && fragment.isVisible() && !isEmpty) {
            Toast.makeText(fragment.getActivity(), R.string.error_network, Toast.LENGTH_LONG).show();
            fragment.host.setLoading(false);
            fragment.showEmptyStateIfNeeded();
        }
    }

    @Override
    public void onTipsLoaded(List<Tip> tips, final boolean hasMore) {
        if (fragment.getActivity() != null && fragment.emptyView != null) {
            fragment.emptyView.setVisibility(View.GONE);
            fragment.recyclerView.setVisibility(View.VISIBLE);

            fragment.adapter.setHasMore(hasMore);
            // The first page after a database load replaces the list. Later pages are appended to
            // a copy of the adapter's list.
            if (fragment.loadedFromDb) {
                fragment.loadedFromDb = false;
                fragment.showRecipes(tips, false);
            } else {
                // Copying leaves the adapter's own list untouched; for example, 20 shown tips plus
                // a page of 10 give a new list of 30.
                List<Tip> list = new ArrayList<>(fragment.adapter.getTips());
                list.addAll(tips);
                fragment.showRecipes(list, false);
            }

            if (fragment.host != null) fragment.host.setLoading(false);
        }
    }
}
