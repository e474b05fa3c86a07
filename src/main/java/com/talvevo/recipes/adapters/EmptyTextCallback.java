/*
 * On backspace, clears the item through itemCallback only when the field is empty after trimming,
 * so whitespace-only text counts as empty; otherwise nothing is reported.
 */
package com.talvevo.recipes.adapters;

import android.text.TextUtils;

import com.talvevo.recipes.ui.OnBackspaceListener;

class EmptyTextCallback implements OnBackspaceListener {
    final GroceryEditViewHolder owner;
    EmptyTextCallback(GroceryEditViewHolder owner) {
        this.owner = owner;
    }

    @Override
    public void onBackspace() {
        String currentText = owner.editText.getText().toString().trim();
        if (!TextUtils.isEmpty(currentText)) { return; }

        owner.itemCallback.onItemCleared(owner.item);
    }
}
