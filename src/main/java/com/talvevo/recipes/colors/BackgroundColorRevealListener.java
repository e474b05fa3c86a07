/*
 * Animator listener that paints a view's background with a color resource as soon as the animation
 * starts and, once it ends, notifies an optional ToggleListener through onHide; the view's
 * visibility is left as it is.
 */
package com.talvevo.recipes.colors;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.View;

import com.talvevo.recipes.callbacks.ToggleListener;

public final class BackgroundColorRevealListener extends AnimatorListenerAdapter {
    final View view;
    final Context context;
    final int colorRes;
    final ToggleListener listener;

    public BackgroundColorRevealListener(View view, Context context, int colorRes,
                                         ToggleListener listener) {
        this.view = view;
        this.context = context;
        this.colorRes = colorRes;
        this.listener = listener;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        // The color is applied at start, so the animated area already shows it while the animation
        // runs.
        view.setBackgroundColor(ContextCompat.getColor(context, colorRes));
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        if (listener != null) {
            listener.onHide();
        }
    }
}
