/*
 * When a pulse animation ends, resets the pulse icon through ViewHelper to zero scale on both axes
 * and full alpha, so the next pulse starts from a collapsed, opaque icon. Nothing happens if the
 * icon is null.
 */
package com.talvevo.recipes.fragments;

import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.AnimatorListenerAdapter;
import com.nineoldandroids.view.ViewHelper;

class TimerExpiredAnimationListener extends AnimatorListenerAdapter {

    final TimerExpiredFragment fragment;

    TimerExpiredAnimationListener(TimerExpiredFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        if (fragment.pulseIcon != null) {
            ViewHelper.setScaleX(fragment.pulseIcon, 0f);
            ViewHelper.setScaleY(fragment.pulseIcon, 0f);
            ViewHelper.setAlpha(fragment.pulseIcon, 1f);
        }
    }
}
