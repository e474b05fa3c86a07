/*
 * Handles the keyboard's Next action on an edit row: the field loses focus and the bound item is
 * submitted through itemCallback.
 */
package com.talvevo.recipes.adapters;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

class EditorActionListener implements TextView.OnEditorActionListener {
    final GroceryEditViewHolder owner;
    EditorActionListener(GroceryEditViewHolder owner) {
        this.owner = owner;
    }

    @Override
    public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
        // Returning true consumes Next; every other action returns false so default handling
        // continues.
        if (actionId == EditorInfo.IME_ACTION_NEXT) {
            owner.editText.clearFocus();
            owner.itemCallback.onItemSubmitted(owner.item);
            return true;
        }

        return false;
    }
}
