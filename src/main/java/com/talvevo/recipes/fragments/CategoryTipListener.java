/*
 * Forwards a tip click in the category list to the fragment's host, passing the clicked view so
 * the detail screen can open with a transition from it.
 */
package com.talvevo.recipes.fragments;

import android.view.View;

import com.talvevo.recipes.callbacks.TipClickCallback;
import com.talvevo.recipes.sdk.model.Tip;

class CategoryTipListener implements TipClickCallback {

    final CategoryFragment fragment;

    CategoryTipListener(CategoryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onTipClicked(final View view, final Tip tip) {
        fragment.host.openDetailWithTransition(view, tip);
    }

}
