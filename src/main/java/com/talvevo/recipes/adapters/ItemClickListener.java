/*
 * Handles delete-icon clicks on a checked-item row, reporting the item bound at click time to
 * onItemDeleted.
 */
package com.talvevo.recipes.adapters;

import android.view.View;

class ItemClickListener implements View.OnClickListener {
    final GroceryItemViewHolder owner;
    ItemClickListener(GroceryItemViewHolder owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        owner.clickCallback.onItemDeleted(owner.item);
    }
}
