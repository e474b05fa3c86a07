/*
 * After each edit, stores the trimmed text as the bound item's label and reports the same trimmed
 * text with the item's getQuantity() value.
 */
package com.talvevo.recipes.adapters;

import android.text.Editable;

import com.talvevo.recipes.ui.SearchTextWatcherBase;

class ItemTextWatcher extends SearchTextWatcherBase {
    final GroceryItemViewHolder owner;

    ItemTextWatcher(GroceryItemViewHolder owner) {
        this.owner = owner;
    }

    @Override
    public void afterTextChanged(Editable editable) {
        owner.item.setLabel(editable.toString().trim());
        owner.clickCallback.onItemTextChanged(owner.item.getQuantity(), editable.toString().trim());
    }
}
