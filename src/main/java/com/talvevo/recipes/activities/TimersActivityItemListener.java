/*
 * Timer row callbacks: a selected timer has the store's cancelNotification run for it, the list is
 * reloaded and an undo snackbar is offered; loadTimerImage opens the timer's tip detail from the
 * image view.
 */
package com.talvevo.recipes.activities;

import android.widget.ImageView;

import com.talvevo.recipes.callbacks.TimerCallbacks;
import com.talvevo.recipes.sdk.model.Timer;

class TimersActivityItemListener implements TimerCallbacks {
    final TimersActivity activity;

    TimersActivityItemListener(TimersActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTimerSelected(Timer timer, int index) {
        activity.timerStore.cancelNotification(activity, timer);
        activity.reloadTimers();
        TimersActivity.onTimerRemoved(activity, timer, index);
    }

    @Override
    public void loadTimerImage(ImageView image, Timer timer) {
        activity.openDetailWithTransition(image, timer.getTip());
    }
}
