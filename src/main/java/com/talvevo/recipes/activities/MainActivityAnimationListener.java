/*
 * Animator listener that, when an animation ends (a cancelled one ends too), posts the activity's
 * unlockDrawerTask on its handler to run 1000 ms later.
 */
package com.talvevo.recipes.activities;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

class MainActivityAnimationListener extends AnimatorListenerAdapter {
    final MainActivity activity;

    MainActivityAnimationListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        activity.handler.postDelayed(activity.unlockDrawerTask, 1000);
    }
}
