/*
 * Supplies the start and end callbacks for one animation run; the view, context, color resource
 * and listener are fixed at construction, and the listener may be null.
 */
package com.talvevo.recipes.colors;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.View;

import com.talvevo.recipes.callbacks.ToggleListener;

/**
 * Colors the view when the animation starts. At the end it calls onShow, then sets the view
 * INVISIBLE.
 */
public final class HideOnEndRevealListener extends AnimatorListenerAdapter {
    final View view;
    final Context context;
    final int colorRes;
    final ToggleListener listener;

    public HideOnEndRevealListener(View view, Context context, int colorRes,
                                   ToggleListener listener) {
        this.view = view;
        this.context = context;
        this.colorRes = colorRes;
        this.listener = listener;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        // Coloring at start means the view shows the target color for the whole animation.
        view.setBackgroundColor(ContextCompat.getColor(context, colorRes));
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        if (listener != null) {
            listener.onShow();
        }
        // The listener runs first, while the view is still visible; INVISIBLE keeps the view's
        // layout space, so neighbouring views do not shift when it disappears.
        view.setVisibility(View.INVISIBLE);
    }
}
