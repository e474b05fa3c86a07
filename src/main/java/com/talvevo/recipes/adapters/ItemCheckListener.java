/*
 * Forwards check changes on a checked-item row to clickCallback with the item's getQuantity()
 * value; unlike the edit row, it leaves the keyboard as it is.
 */
package com.talvevo.recipes.adapters;

import android.widget.CompoundButton;

class ItemCheckListener implements CompoundButton.OnCheckedChangeListener {
    final GroceryItemViewHolder owner;
    ItemCheckListener(GroceryItemViewHolder owner) {
        this.owner = owner;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        owner.clickCallback.onItemCheckedChanged(owner.item.getQuantity(), isChecked);
    }
}
