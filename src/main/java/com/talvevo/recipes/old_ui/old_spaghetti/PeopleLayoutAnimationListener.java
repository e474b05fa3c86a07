/*
 * Drives PeopleLayout's seek bar from an int ValueAnimator and, when the value reaches exactly 20,
 * swaps layout.animator for a short decelerating 20 to 18 run that settles the bar back. It
 * expects layout.animator to be the animator this listener is attached to and to produce Integer
 * values.
 */
package com.talvevo.recipes.old_ui.old_spaghetti;

import android.animation.ValueAnimator;
import android.view.animation.DecelerateInterpolator;

public final class PeopleLayoutAnimationListener implements ValueAnimator.AnimatorUpdateListener {

    final PeopleLayout layout;

    public PeopleLayoutAnimationListener(PeopleLayout layout) {
        this.layout = layout;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        // The cast requires an animator built with ofInt.
        int animatedValue = (Integer) valueAnimator.getAnimatedValue();
        layout.peopleSeekBar.setProgress(animatedValue);

        // The settle-back starts only if a frame lands exactly on 20.
        if (animatedValue == 20) {
            // The old animator is stopped and stripped of listeners so it stops driving the bar
            // once the replacement starts.
            layout.animator.cancel();
            layout.animator.removeAllUpdateListeners();
            layout.animator = ValueAnimator.ofInt(20, 18);
            layout.animator.setDuration(200);
            layout.animator.setInterpolator(new DecelerateInterpolator());
            // This follow-up listener only sets progress, so reaching 20 again cannot start
            // another settle-back.
            layout.animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public final void onAnimationUpdate(ValueAnimator animation) {
                    int anim = (Integer) animation.getAnimatedValue();
                    layout.peopleSeekBar.setProgress(anim);
                }
            });
            layout.animator.start();
        }
    }
}
