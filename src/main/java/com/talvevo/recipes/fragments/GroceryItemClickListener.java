/*
 * Click listener bound to one grocery item when it is built, so each row needs its own instance. A
 * click passes that item to the fragment adapter's onItemClick.
 */
package com.talvevo.recipes.fragments;

import android.view.View;

import com.talvevo.recipes.sdk.model.GroceryListItem;

class GroceryItemClickListener implements View.OnClickListener {

    final GroceryListCreateOrEditFragment fragment;
    final GroceryListItem item;

    GroceryItemClickListener(GroceryListCreateOrEditFragment fragment, GroceryListItem item) {
        this.fragment = fragment;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        fragment.adapter.onItemClick(item);
    }
}
