/*
 * Turns touches on the expired-timer screen into a drag on the timer circle. A down inside a
 * square around the circle sets the fragment's animating flag. Moves then stop ticking and feed x
 * into the timer value. Up or cancel either resets and restarts ticking or ends the circle at the
 * release point.
 */
package com.talvevo.recipes.fragments;

import android.view.MotionEvent;
import android.view.View;

class TimerExpiredTouchListener implements View.OnTouchListener {

    final TimerExpiredFragment fragment;

    TimerExpiredTouchListener(TimerExpiredFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        final int action = event.getActionMasked();
        final float x = event.getX();
        final float y = event.getY();

        // The anchor is captured on every event before the switch, so the hit test on a down uses
        // the current anchorY.
        fragment.captureAnchorY();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                /*
                 * Only a touch inside the timer circle starts tracking the gesture.
                 */
                final int midX = fragment.screenSize[0] / 2;
                // For example, a screen width of 1080 gives midX 540; with circleSize 100, x must
                // lie strictly between 440 and 640, and y within 100 of anchorY. The hit area is a
                // square.
                boolean xInRange = x > midX - fragment.circleSize
                        && x < midX + fragment.circleSize;

                boolean yInRange = y > fragment.anchorY - fragment.circleSize
                        && y < fragment.anchorY + fragment.circleSize;

                fragment.animating = xInRange && yInRange;
                break;
            case MotionEvent.ACTION_MOVE:
                if (fragment.animating) {
                    fragment.stopTicking();
                    fragment.updateTimerValue(x);
                }
                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                if (fragment.animating) {

                    /*
                     * With progress, reset the animation and restart ticking;
                     * otherwise finish the circle at the release point.
                     */
                    if (fragment.progress > 0 || action == MotionEvent.ACTION_CANCEL) {
                        fragment.resetAnimation();
                        fragment.startTicking();
                    } else {
                        fragment.endCircle(x);
                        return true;
                    }
                }
                break;
            default:
                break;
        }
        // Returning true for every action consumes the gesture, so this view keeps receiving its
        // later events.
        return true;
    }
}
