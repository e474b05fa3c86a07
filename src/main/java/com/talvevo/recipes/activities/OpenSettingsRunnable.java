/*
 * Runnable that starts SettingsActivity from the held activity when run, using the intent built by
 * SettingsActivity.getStartIntent.
 */
package com.talvevo.recipes.activities;

import android.content.Intent;

class OpenSettingsRunnable implements Runnable {
    final BaseDrawerActivity activity;

    OpenSettingsRunnable(BaseDrawerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        final Intent intent = SettingsActivity.getStartIntent(activity);
        activity.startActivity(intent);
    }
}
