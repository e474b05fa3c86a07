/*
 * Click listener that, on any click, calls d with Gravity.START on the held activity's
 * drawerLayout.
 */
package com.talvevo.recipes.activities;

import android.view.Gravity;
import android.view.View;

class DrawerMenuClickListener implements View.OnClickListener {
    final BaseDrawerActivity activity;

    DrawerMenuClickListener(BaseDrawerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.drawerLayout.d(Gravity.START);
    }
}
