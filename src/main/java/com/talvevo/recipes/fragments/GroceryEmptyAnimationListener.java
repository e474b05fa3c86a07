/*
 * When an animation ends, hides the keyboard from the root view if the grocery list is missing or
 * has no items. A list that has items leaves the keyboard as it is.
 */
package com.talvevo.recipes.fragments;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.talvevo.recipes.sdk.model.GroceryListItem;
import com.talvevo.recipes.ui2.KeyboardUtils;

import java.util.List;

class GroceryEmptyAnimationListener extends AnimatorListenerAdapter {

    final GroceryListCreateOrEditFragment fragment;

    GroceryEmptyAnimationListener(GroceryListCreateOrEditFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        if (fragment.groceryList == null) {
            KeyboardUtils.hideKeyboard(fragment.rootView);
        } else {
            List<GroceryListItem> items = fragment.groceryList.getItems();
            // A null item list counts the same as an empty one.
            if (items == null || items.isEmpty()) {
                KeyboardUtils.hideKeyboard(fragment.rootView);
            }
        }
    }
}
