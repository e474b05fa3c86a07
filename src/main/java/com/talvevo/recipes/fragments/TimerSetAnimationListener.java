/*
 * When the save animation ends, passes the success flag, the fragment's time and a title to the
 * listener. Without a title input, the title is empty and the root view stays visible. Otherwise
 * the trimmed title is sent and the root view is hidden.
 */
package com.talvevo.recipes.fragments;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

class TimerSetAnimationListener extends AnimatorListenerAdapter {

    final TimerSetFragment fragment;
    final boolean success;

    TimerSetAnimationListener(TimerSetFragment fragment, boolean success) {
        this.fragment = fragment;
        this.success = success;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        if (fragment.titleInput == null) {
            fragment.listener.onTimerSaved(success, fragment.time, "");
        } else {
            String title = fragment.titleInput.getText().toString().trim();
            // normalizeTime runs before fragment.time is read, so the listener gets the normalized
            // value.
            fragment.normalizeTime();
            fragment.rootView.setVisibility(View.GONE);
            fragment.listener.onTimerSaved(success, fragment.time, title);
        }
    }
}
