/*
 * Click listener bound to one drawer row; the position fixed at construction is passed to
 * navigateTo on the held activity.
 */
package com.talvevo.recipes.activities;

import android.view.View;

class DrawerItemClickListener implements View.OnClickListener {
    final BaseDrawerActivity activity;
    final int position;

    DrawerItemClickListener(BaseDrawerActivity activity, int position) {
        this.activity = activity;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        activity.navigateTo(position);
    }
}
