/*
 * Broadcast receiver that reloads the timer list on any intent it gets; TimersActivity registers
 * it for the timer action while resumed.
 */
package com.talvevo.recipes.activities;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class TimersActivityReceiver extends BroadcastReceiver {
    final TimersActivity activity;

    TimersActivityReceiver(TimersActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        activity.reloadTimers();
    }
}
