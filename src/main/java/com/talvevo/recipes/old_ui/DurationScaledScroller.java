/*
 * A Scroller whose explicit-duration startScroll multiplies the duration by a settable factor,
 * which defaults to 1.0.
 */
package com.talvevo.recipes.old_ui;

import android.content.Context;
import android.view.animation.Interpolator;
import android.widget.Scroller;

public final class DurationScaledScroller extends Scroller {

    private double durationScale = 1.0;

    public DurationScaledScroller(Context context, Interpolator interpolator) {
        super(context, interpolator);
    }

    public final void setDurationScale(double scale) {
        durationScale = scale;
    }

    @Override
    public void startScroll(int startX, int startY, int dx, int dy, int duration) {
        // The product is truncated to int, so 333 ms at scale 0.5 becomes 166 ms.
        super.startScroll(startX, startY, dx, dy, (int) (duration * durationScale));
    }
}
