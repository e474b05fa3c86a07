/*
 * Runnable that makes the detail fragment's container visible and fades it in with the fade_in
 * animation.
 */
package com.talvevo.recipes.fragments;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.talvevo.recipes.R;

class DetailFadeInRunnable implements Runnable {

    final DetailFragment fragment;

    DetailFadeInRunnable(DetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        // The container may be gone when this runs, and then nothing happens. Without an activity
        // the container is still shown, but without the fade, because loading the animation needs
        // a context.
        if (fragment.detailsContainer != null) {
            fragment.detailsContainer.setVisibility(View.VISIBLE);
            if (fragment.getActivity() != null) {
                Animation anim = AnimationUtils.loadAnimation(fragment.getActivity(), R.anim.fade_in);
                fragment.detailsContainer.startAnimation(anim);
            }
        }
    }
}
