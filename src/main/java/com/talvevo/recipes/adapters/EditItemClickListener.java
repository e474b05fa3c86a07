/*
 * Handles clicks on the edit row's delete icon, reporting whichever item is bound at click time to
 * onItemDeleted.
 */
package com.talvevo.recipes.adapters;

import android.view.View;

class EditItemClickListener implements View.OnClickListener {
    final GroceryEditViewHolder owner;
    EditItemClickListener(GroceryEditViewHolder owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        owner.clickCallback.onItemDeleted(owner.item);
    }
}
