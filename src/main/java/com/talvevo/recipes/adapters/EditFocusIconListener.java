/*
 * Shows the edit row's delete icon only while its text field has focus; INVISIBLE keeps the icon's
 * space in the layout.
 */
package com.talvevo.recipes.adapters;

import android.view.View;

class EditFocusIconListener implements View.OnFocusChangeListener {
    final GroceryEditViewHolder owner;
    EditFocusIconListener(GroceryEditViewHolder owner) {
        this.owner = owner;
    }

    @Override
    public void onFocusChange(View editText, boolean hasFocus) {
        owner.deleteIcon.setVisibility(hasFocus ? View.VISIBLE : View.INVISIBLE);
    }
}
