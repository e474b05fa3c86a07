/*
 * Forwards a tip click on the recent list to the host's detail transition, passing the clicked
 * view. The click is dropped when the fragment has no host.
 */
package com.talvevo.recipes.fragments;

import android.view.View;

import com.talvevo.recipes.callbacks.TipClickCallback;
import com.talvevo.recipes.sdk.model.Tip;

class RecentTipListener implements TipClickCallback {

    final RecentFragment fragment;

    RecentTipListener(RecentFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onTipClicked(final View view, final Tip tip) {
        if (fragment.host != null)
            fragment.host.openDetailWithTransition(view, tip);
    }
}
