/*
 * Shows the checked-item row's delete icon only while its text field has focus, hiding it with
 * INVISIBLE so its space remains.
 */
package com.talvevo.recipes.adapters;

import android.view.View;

class ItemFocusIconListener implements View.OnFocusChangeListener {
    final GroceryItemViewHolder owner;
    ItemFocusIconListener(GroceryItemViewHolder owner) {
        this.owner = owner;
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        owner.iconView.setVisibility(hasFocus ? View.VISIBLE : View.INVISIBLE);
    }
}
