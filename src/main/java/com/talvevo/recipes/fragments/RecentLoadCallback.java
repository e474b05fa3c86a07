/*
 * Moves the recent-tips screen through a load. onStart shows loading state according to whether
 * tips are already listed. onError shows a toast and the empty state. onDeprecated displays and
 * saves the fetched tips. An error always stops the refresh indicator; success stops it only when
 * the activity and the empty view exist.
 */
package com.talvevo.recipes.fragments;

import android.view.View;
import android.widget.Toast;

import com.talvevo.callback.TipCallback;
import com.talvevo.request.RecentTipsRequest;
import com.talvevo.request.TipRequest;
import com.talvevo.recipes.R;
import com.talvevo.recipes.sdk.model.Tip;

import java.util.List;

class RecentLoadCallback implements TipCallback {

    final RecentFragment fragment;

    RecentLoadCallback(RecentFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onStart() {
        if (fragment.host != null) fragment.host.setLoading(true);
        List<Tip> tips = fragment.adapter.getTips();
        // With nothing listed, the progress bar replaces the swipe container. With tips present,
        // the list stays and the bar is hidden.
        if (tips == null || tips.isEmpty()) {
            fragment.progressBar.setVisibility(View.VISIBLE);
            fragment.swipeRefresh.setVisibility(View.GONE);
        } else {
            fragment.progressBar.setVisibility(View.GONE);
        }
    }

    @Override
    public void onError(String error) {
        if (fragment.host != null) {
            Toast.makeText(fragment.getActivity(), R.string.error_network, Toast.LENGTH_LONG).show();
            fragment.host.setLoading(false);
            fragment.showEmptyStateIfNeeded();
        }
        // This runs even without a host, so the refresh indicator stops on every error.
        fragment.hideRefreshing();
    }

    @Override
    public void onDeprecated(TipRequest request) {
        if (fragment.getActivity() != null && fragment.emptyView != null) {
            fragment.emptyView.setVisibility(View.GONE);
            fragment.swipeRefresh.setVisibility(View.VISIBLE);
            // The cast requires a RecentTipsRequest. The same list that is shown is then passed to
            // saveTips.
            List<Tip> tips = ((RecentTipsRequest) request).getTips();
            fragment.showRecipes(tips);
            fragment.saveTips(tips);
            if (fragment.host != null) fragment.host.setLoading(false);
            fragment.hideRefreshing();
        }
    }
}
