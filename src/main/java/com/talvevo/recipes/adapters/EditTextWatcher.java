/*
 * After each text change, stores the trimmed text as the bound item's label and reports it with
 * the item's getQuantity() value, so " eggs " becomes "eggs".
 */
package com.talvevo.recipes.adapters;

import android.text.Editable;

import com.talvevo.recipes.ui.SearchTextWatcherBase;

class EditTextWatcher extends SearchTextWatcherBase {
    final GroceryEditViewHolder owner;

    EditTextWatcher(GroceryEditViewHolder owner) {
        this.owner = owner;
    }

    @Override
    public void afterTextChanged(Editable editable) {
        owner.item.setLabel(editable.toString().trim());
        owner.clickCallback.onItemTextChanged(owner.item.getQuantity(), editable.toString().trim());
    }
}
