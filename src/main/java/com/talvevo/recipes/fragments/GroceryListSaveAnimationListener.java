/*
 * When the save animation finishes, hides the root view, copies the fragment's listName into the
 * adapter's grocery list as its note, and reports that list with the saved flag to the listener.
 */
package com.talvevo.recipes.fragments;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import com.talvevo.recipes.sdk.model.GroceryList;

class GroceryListSaveAnimationListener extends AnimatorListenerAdapter {

    final GroceryListCreateOrEditFragment fragment;
    final boolean saved;

    GroceryListSaveAnimationListener(GroceryListCreateOrEditFragment fragment, boolean saved) {
        this.fragment = fragment;
        this.saved = saved;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        fragment.rootView.setVisibility(View.GONE);
        GroceryList list = fragment.adapter.getGroceryList();
        // The note is set before the callback, so the listener receives the list with the current
        // name already applied.
        list.setNote(fragment.listName);
        fragment.listener.onGroceryListSaved(list, saved);
    }
}
