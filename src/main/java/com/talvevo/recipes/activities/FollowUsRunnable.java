/*
 * Runnable posted by DrawerFollowUsClickListener; when run, it reaches the activity through that
 * listener's field and starts FollowUsActivity from it.
 */
package com.talvevo.recipes.activities;

class FollowUsRunnable implements Runnable {
    final DrawerFollowUsClickListener listener;

    FollowUsRunnable(DrawerFollowUsClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.activity.startActivity(FollowUsActivity.createIntent(listener.activity));
    }
}
