/*
 * Subclasses extend this to handle one or two transition events without writing the rest.
 * @TargetApi(KITKAT) matches the API level where android.transition first appeared.
 */
package com.talvevo.recipes.old_ui;

import android.annotation.TargetApi;
import android.os.Build;
import android.transition.Transition;

/**
 * A Transition.TransitionListener that does nothing; override only the events needed.
 */
@TargetApi(Build.VERSION_CODES.KITKAT)
public class TransitionListenerAdapter implements Transition.TransitionListener {

    /**
     * Each callback is empty, so an event that isn't overridden is ignored.
     */
    @Override
    public void onTransitionStart(Transition transition) {
    }

    @Override
    public void onTransitionEnd(Transition transition) {
    }

    @Override
    public void onTransitionCancel(Transition transition) {
    }

    @Override
    public void onTransitionPause(Transition transition) {
    }

    @Override
    public void onTransitionResume(Transition transition) {
    }
}
