/*
 * When an animation ends, hides the TimerExpiredFragment's root view, stops its ticking and resets
 * its views if that view still exists. It then passes the stored visible flag and the expired
 * timer to the fragment's listener, if one is set.
 */
package com.talvevo.recipes.fragments;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

class TimerExpiredAnimationListener2 extends AnimatorListenerAdapter {
  final TimerExpiredFragment timerFragment;
  final boolean visible;

  TimerExpiredAnimationListener2(TimerExpiredFragment timerFragment, boolean visible) {
    this.timerFragment = timerFragment;
    this.visible = visible;
  }

  @Override public void onAnimationEnd(Animator animation) {
    if (timerFragment.rootView != null) {
      timerFragment.rootView.setVisibility(View.GONE);
    }
    timerFragment.stopTicking();
    if (timerFragment.rootView != null) {
      timerFragment.resetViews();
    }
    if (timerFragment.listener != null) {
      timerFragment.listener.setRecipeSelected(visible, timerFragment.expiredTimer);
    }
  }
}
