/*
 * Connects the category grid's callbacks to the fragment: picking an index opens that category's
 * screen, and tapping a tip image hands the image load to the fragment's host.
 */
package com.talvevo.recipes.fragments;

import android.widget.ImageView;

import com.talvevo.recipes.activities.CategoryActivity;
import com.talvevo.recipes.callbacks.CategoryGridCallbacks;
import com.talvevo.recipes.sdk.model.RecipeCategory;
import com.talvevo.recipes.sdk.model.Tip;

class CategoriesAdapterListener implements CategoryGridCallbacks {

    final CategoriesFragment fragment;

    CategoriesAdapterListener(CategoriesFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onIndexChanged(int index) {
        // getActivity() returns null once the fragment is detached, so the launch is skipped. The
        // index goes straight into RecipeCategory.values(), so it must lie within that enum's
        // range.
        if (fragment.getActivity() != null) {
            fragment.getActivity().startActivity(CategoryActivity.createIntent(fragment.getActivity(), RecipeCategory.values()[index]));
        }
    }

    @Override
    public void onTipImageClicked(ImageView imageView, Tip tip) {
        fragment.host.loadTipImage(imageView, tip);
    }
}
