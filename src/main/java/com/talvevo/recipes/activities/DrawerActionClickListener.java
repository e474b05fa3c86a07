/*
 * Drawer click listener that calls shareLauncherIcon on the held activity, then calls e with
 * Gravity.START on that activity's drawerLayout.
 */
package com.talvevo.recipes.activities;

import android.view.Gravity;
import android.view.View;

class DrawerActionClickListener implements View.OnClickListener {
    final BaseDrawerActivity activity;

    DrawerActionClickListener(BaseDrawerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.shareLauncherIcon();

        // close navigation drawer
        activity.drawerLayout.e(Gravity.START);
    }
}
