/*
 * Reports check changes on a grocery edit row to the row's clickCallback, keyed by the bound
 * item's getQuantity() value, and hides the keyboard when the row becomes checked.
 */
package com.talvevo.recipes.adapters;

import android.widget.CompoundButton;

import com.talvevo.recipes.ui2.KeyboardUtils;

class EditCheckListener implements CompoundButton.OnCheckedChangeListener {
    final GroceryEditViewHolder owner;
    EditCheckListener(GroceryEditViewHolder owner) {
        this.owner = owner;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        owner.clickCallback.onItemCheckedChanged(owner.item.getQuantity(), isChecked);

        if (isChecked) {
            KeyboardUtils.hideKeyboard(owner.checkBox.getContext(), owner.checkBox);
        }
    }
}
