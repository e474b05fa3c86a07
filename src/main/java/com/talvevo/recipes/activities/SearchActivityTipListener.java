/*
 * Tip tap callback that opens the tip's detail screen through openDetailWithTransition, passing
 * the tapped view along with the tip.
 */
package com.talvevo.recipes.activities;

import android.view.View;

import com.talvevo.recipes.callbacks.TipClickCallback;
import com.talvevo.recipes.sdk.model.Tip;

class SearchActivityTipListener implements TipClickCallback {
    final SearchActivity activity;

    SearchActivityTipListener(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTipClicked(View view, Tip tip) {
        activity.openDetailWithTransition(view, tip);
    }
}
