/*
 * Drawer click listener that posts FollowUsRunnable on the activity's handler to start the
 * follow-us screen 250 ms later, and right away calls e with Gravity.START on the drawer.
 */
package com.talvevo.recipes.activities;

import android.view.Gravity;
import android.view.View;

class DrawerFollowUsClickListener implements View.OnClickListener {
    final BaseDrawerActivity activity;

    DrawerFollowUsClickListener(BaseDrawerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.handler.postDelayed(new FollowUsRunnable(this), 250L);

        // close navigation drawer
        activity.drawerLayout.e(Gravity.START);
    }
}
