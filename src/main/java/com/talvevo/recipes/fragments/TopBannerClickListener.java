/*
 * Click listener bound to one category when it is built; a click reports that category to the
 * banner fragment's listener.
 */
package com.talvevo.recipes.fragments;

import android.view.View;

import com.talvevo.recipes.sdk.model.RecipeCategory;

class TopBannerClickListener implements View.OnClickListener {

    final TopBannerFragment fragment;
    final RecipeCategory category;

    TopBannerClickListener(TopBannerFragment fragment, RecipeCategory category) {
        this.fragment = fragment;
        this.category = category;
    }

    @Override
    public void onClick(View v) {
        fragment.listener.onCategorySelected(category);
    }
}
