/*
 * Passes the full text to the holder's callback after each change, without trimming, unlike the
 * grocery row watchers.
 */
package com.talvevo.recipes.adapters;

import android.text.Editable;

import com.talvevo.recipes.ui.SearchTextWatcherBase;

class TextInputWatcher extends SearchTextWatcherBase {
    final TextInputViewHolder owner;

    TextInputWatcher(TextInputViewHolder owner) {
        this.owner = owner;
    }

    @Override
    public void afterTextChanged(Editable editable) {
        String string = editable.toString();
        owner.callback.onTextChanged(string);
    }
}
