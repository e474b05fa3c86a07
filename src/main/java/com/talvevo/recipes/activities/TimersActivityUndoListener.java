/*
 * Undo action for a removed timer: it holds the timer and its former list index, asks the store to
 * insert it back at that index, then reloads the list.
 */
package com.talvevo.recipes.activities;

import android.view.View;

import com.talvevo.recipes.sdk.model.Timer;

class TimersActivityUndoListener implements View.OnClickListener {
    final TimersActivity activity;
    final Timer timer;
    final int position;

    TimersActivityUndoListener(TimersActivity activity, Timer timer, int position) {
        this.activity = activity;
        this.timer = timer;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        activity.timerStore.insertTimer(activity, timer, position);
        activity.reloadTimers();
    }
}
