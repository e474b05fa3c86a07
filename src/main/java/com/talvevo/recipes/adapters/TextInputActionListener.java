/*
 * On the keyboard's Done action, hides the keyboard for the holder's field.
 */
package com.talvevo.recipes.adapters;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.talvevo.recipes.ui2.KeyboardUtils;

class TextInputActionListener implements TextView.OnEditorActionListener {
    final TextInputViewHolder owner;
    TextInputActionListener(TextInputViewHolder owner) {
        this.owner = owner;
    }

    @Override
    public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            KeyboardUtils.hideKeyboard(owner.editText.getContext(), owner.editText);
        }

        // Always returns false, so the action is never consumed and the field's default Done
        // handling still runs.
        return false;
    }
}
