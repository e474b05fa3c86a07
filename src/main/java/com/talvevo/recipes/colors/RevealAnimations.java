package com.talvevo.recipes.colors;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.annotation.TargetApi;
import android.os.Build;
import android.support.v4.view.ViewCompat;
import android.view.View;
import android.view.ViewAnimationUtils;

import com.talvevo.recipes.old_utils.DeviceUtils;

public final class RevealAnimations {

    /**
     * Reveals the given view from its center
     * @param view to modify
     * @param cx center of the view
     * @param cy center of the view
     * @param radius how much radius to expand from the center
     */
    public static void revealView(View view, int cx, int cy, int radius) {
        revealWithListener(view, cx, cy, radius, null);
    }

    /**
     * Circular reveal needs Lollipop; older devices fade the view in instead. Both take 500 ms.
     */
    public static void revealWithListener(final View view, int cx, int cy, int radius,
                                          Animator.AnimatorListener listener) {
        if (DeviceUtils.isLollipopOrLater()) {
            revealCircular(view, cx, cy, radius, listener);
        } else {
            fadeInView(view, listener);
        }
    }

    /**
     * Hides the given view with a circular unreveal, or fades it out on older devices
     * @param v to modify
     * @param cx cx of the view
     * @param cy cy of the view
     * @param endRadius the radius of the result animation
     * @param listener optional {Animator.AnimatorListener}
     */
    public static void unrevealView(final View v, int cx, int cy, int endRadius, Animator.AnimatorListener listener) {
        if (DeviceUtils.isLollipopOrLater()) {
            Animator anim =
                    ViewAnimationUtils.createCircularReveal(v, cx, cy, endRadius, 0);
            anim.setDuration(500);
            anim.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    v.setVisibility(View.INVISIBLE);
                }
            });
            if(listener != null) {
                anim.addListener(listener);
            }
            anim.start();
        } else {
            // Animates from the view's current alpha down to 0.
            Animator anim = ObjectAnimator.ofFloat(v, "alpha", 0f);
            anim.setDuration(500);
            if(listener != null) {
                anim.addListener(listener);
            }
            anim.start();
        }
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private static void revealCircular(final View view, int cx, int cy, int restingRadius,
                                       Animator.AnimatorListener listener) {
        // Grows from radius 0 to restingRadius. The view is made visible right after the start, so
        // the animation is what shows.
        Animator anim = ViewAnimationUtils.createCircularReveal(view, cx, cy, 0, restingRadius);
        anim.setDuration(500);
        if(listener != null) {
            anim.addListener(listener);
        }
        anim.start();
        view.setVisibility(View.VISIBLE);
    }

    private static void fadeInView(final View view, Animator.AnimatorListener listener) {
        ViewCompat.setAlpha(view, 0.0f);
        // With a single value, ObjectAnimator animates from the current alpha to 1.
        Animator anim = ObjectAnimator.ofFloat(view, "alpha", 1f);
        anim.setDuration(500);
        if(listener != null) {
            anim.addListener(listener);
        }
        anim.start();
        view.setVisibility(View.VISIBLE);
    }
}
