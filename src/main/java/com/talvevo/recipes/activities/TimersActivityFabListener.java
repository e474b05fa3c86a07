/*
 * Click listener for the add button; it opens the set-timer overlay through showAddTimerFragment
 * on the held activity.
 */
package com.talvevo.recipes.activities;

import android.view.View;

class TimersActivityFabListener implements View.OnClickListener {
    final TimersActivity activity;

    TimersActivityFabListener(TimersActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.showAddTimerFragment();
    }
}
