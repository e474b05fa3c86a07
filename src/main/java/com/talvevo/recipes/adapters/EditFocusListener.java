/*
 * When the row's text field gains focus, passes the bound item to focusCallback.onItemRemoved;
 * losing focus does nothing.
 */
package com.talvevo.recipes.adapters;

import android.view.View;

class EditFocusListener implements View.OnFocusChangeListener {
    final GroceryEditViewHolder owner;
    EditFocusListener(GroceryEditViewHolder owner) {
        this.owner = owner;
    }

    @Override
    public void onFocusChange(View editText, boolean hasFocus) {
        if (hasFocus) {
            owner.focusCallback.onItemRemoved(owner.item);
        }
    }
}
