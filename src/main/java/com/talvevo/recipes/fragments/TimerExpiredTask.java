/*
 * TimerTask whose run starts the fragment's pulse. It runs on the java.util.Timer thread, not the
 * UI thread.
 */
package com.talvevo.recipes.fragments;

import java.util.TimerTask;

class TimerExpiredTask extends TimerTask {

    final TimerExpiredFragment fragment;

    TimerExpiredTask(TimerExpiredFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.startPulse();
    }
}
