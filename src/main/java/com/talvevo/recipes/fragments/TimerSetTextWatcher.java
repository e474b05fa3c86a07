/*
 * Checks the timer title after each edit. An empty title passes the timer error message to
 * showTitleError, and any other text passes null.
 */
package com.talvevo.recipes.fragments;

import android.text.Editable;
import android.text.TextUtils;

import com.talvevo.recipes.R;
import com.talvevo.recipes.ui.SearchTextWatcherBase;

class TimerSetTextWatcher extends SearchTextWatcherBase {

    final TimerSetFragment fragment;

    TimerSetTextWatcher(TimerSetFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void afterTextChanged(Editable s) {
        final String title = s.toString();
        String error = null;

        if (TextUtils.isEmpty(title)) {
            error = fragment.getString(R.string.timer_error_message);
        }

        // This runs on every change, so typing into an empty field passes null on the next edit.
        fragment.showTitleError(error);
    }
}
