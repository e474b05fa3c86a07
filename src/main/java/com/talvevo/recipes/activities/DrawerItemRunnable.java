/*
 * Runnable that, when run, calls selectNavItem on the held activity with the position fixed at
 * construction.
 */
package com.talvevo.recipes.activities;

class DrawerItemRunnable implements Runnable {
    final BaseDrawerActivity activity;
    final int position;

    DrawerItemRunnable(BaseDrawerActivity activity, int position) {
        this.activity = activity;
        this.position = position;
    }

    @Override
    public void run() {
        activity.selectNavItem(position);
    }
}
