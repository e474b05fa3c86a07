/*
 * On the keyboard's done action, calls the fragment's showKeyboard.
 */
package com.talvevo.recipes.fragments;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

class TimerSetEditorActionListener implements TextView.OnEditorActionListener {

    final TimerSetFragment fragment;

    TimerSetEditorActionListener(TimerSetFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            fragment.showKeyboard();
        }
        // Returning false for every action leaves it unhandled, so the TextView still applies its
        // default handling.
        return false;
    }
}
