/*
 * Slides the search toolbar vertically, keeping activity.toolbarOffset between -savedNavMode and
 * 0; onIndexSelected moves it by each delta and onIndexRemoved snaps a partly moved toolbar to one
 * end.
 */
package com.talvevo.recipes.activities;

import com.talvevo.recipes.callbacks.PositionCallbacks;
import com.nineoldandroids.view.ViewHelper;

class SearchActivityScrollListener implements PositionCallbacks {
    final SearchActivity activity;

    SearchActivityScrollListener(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onIndexSelected(int delta) {
        // With savedNavMode 168, offset -100 and delta -100 give -200, which the clamp turns into
        // -168.
        activity.toolbarOffset = activity.toolbarOffset + delta;
        // clamp values
        activity.toolbarOffset = Math.max(-activity.savedNavMode, activity.toolbarOffset);
        activity.toolbarOffset = Math.min(0, activity.toolbarOffset);
        ViewHelper.setTranslationY(activity.toolbar, activity.toolbarOffset);
    }

    @Override
    public void onIndexRemoved(int delta) {
        if (activity.toolbarOffset != -activity.savedNavMode && activity.toolbarOffset != 0) {
            if (delta < activity.savedNavMode) {
                activity.setToolbarOffset(0);
            } else {
                // Integer division: savedNavMode 168 gives midPoint 112, so offset -130 snaps to
                // -168 and -80 snaps to 0.
                int midPoint = 2 * activity.savedNavMode / 3;
                int targetOffset = (activity.toolbarOffset < -midPoint)
                        ? -activity.savedNavMode
                        : 0;
                activity.setToolbarOffset(targetOffset);
            }
        }
    }
}
