/*
 * When a checked-item row's field gains focus, passes the bound item to
 * focusCallback.onItemRemoved; losing focus is ignored.
 */
package com.talvevo.recipes.adapters;

import android.view.View;

class ItemFocusListener implements View.OnFocusChangeListener {
    final GroceryItemViewHolder owner;
    ItemFocusListener(GroceryItemViewHolder owner) {
        this.owner = owner;
    }

    @Override
    public void onFocusChange(View editText, boolean hasFocus) {
        if (hasFocus) {
            owner.focusCallback.onItemRemoved(owner.item);
        }
    }
}
