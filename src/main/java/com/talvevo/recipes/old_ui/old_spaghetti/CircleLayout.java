/*
 * Inflates a layout holding a center icon, four CircleView children and a frame, and adds it as
 * its only child. updateCircles maps a progress value onto the frame's diameter, between minSize
 * at 0 and maxSize at 100 or more, and fades the frame down to 40% opacity as progress grows.
 * animateCircle pops one circle up from zero scale and can then fade the center icon in. The
 * caller must set minSize and maxSize before calling updateCircles, since both start at 0 and
 * would give a zero-sized frame.
 */
package com.talvevo.recipes.old_ui.old_spaghetti;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewCompat;
import android.support.v4.view.ViewPropertyAnimatorCompat;
import android.support.v4.view.ViewPropertyAnimatorListener;
import android.support.v4.view.ViewPropertyAnimatorListenerAdapter;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.talvevo.recipes.R;
import com.talvevo.recipes.old_utils.ViewUtils;

public class CircleLayout extends FrameLayout {

    private FrameLayout peopleFrame;

    /**
     * Layout params of the frame, kept so updateCircles can change their width and height in place
     * and then reapply them.
     */
    private ViewGroup.LayoutParams frameParams;

    /**
     * Frame diameter in pixels at progress 0; maxSize is the diameter at progress 100 and above.
     */
    public int minSize;
    public int maxSize;
    public ImageView centerIcon;

    public CircleView onePersonCircle;
    public CircleView twoPeopleCircle;
    public CircleView threePeopleCircle;
    public CircleView fourPeopleCircle;

    public CircleLayout(Context context) {
        super(context);
        inflateViews(context);
    }

    public CircleLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflateViews(context);
    }

    public CircleLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        inflateViews(context);
    }

    private void inflateViews(Context context) {
        LayoutInflater inflater = LayoutInflater.from(context);
        // Inflated with no parent, so the root's own XML layout params are dropped and addView
        // gives it this FrameLayout's default params.
        View v = inflater.inflate(R.layout.view_spaghetti_helper_circles, null);

        centerIcon = (ImageView) v.findViewById(R.id.iv_center_icon);

        onePersonCircle = (CircleView) v.findViewById(R.id.cv_one_person);
        twoPeopleCircle = (CircleView) v.findViewById(R.id.cv_two_people);
        threePeopleCircle = (CircleView) v.findViewById(R.id.cv_three_people);
        fourPeopleCircle = (CircleView) v.findViewById(R.id.cv_four_people);
        peopleFrame = (FrameLayout) v.findViewById(R.id.fl_people);

        frameParams = peopleFrame.getLayoutParams();
        Drawable bg = ContextCompat.getDrawable(context, R.drawable.circle_spaghetti_helper);
        // The circular background goes on the frame, so resizing the frame resizes the drawn
        // circle.
        ViewUtils.setBackgroundDrawableCompat(peopleFrame, bg);

        addView(v);
    }

    /**
     * Caps values at 100 but passes negative values through unchanged.
     */
    private static float clampPercent(float progress) {
        if (progress < 100f) {
            return progress;
        }
        return 100f;
    }

    public final void updateCircles(int progress) {
        // A progress of 0 leaves the frame at whatever size and alpha it already has.
        if (progress == 0) return;
        float value = (float) progress;

        // The frame can't be grown forever, thus we're setting it a max layout width
        int size = computeDiameter(value);
        // With minSize 100, maxSize 300 and progress 50 the diameter is 100 + 50 * 200 / 100 =
        // 200.
        frameParams.height = size;
        frameParams.width = size;
        peopleFrame.setLayoutParams(frameParams);

        float factor = computeScale(value);
        ViewCompat.setAlpha(peopleFrame, factor);
    }

    private int computeDiameter(float progress) {
        float value = clampPercent(progress);
        // The int cast truncates; progress 150 is clamped to 100 and yields exactly maxSize.
        return (int) (minSize + (value * (maxSize - minSize) / 100));
    }

    /**
     * Opacity falls linearly as 1 - 0.6 * value: progress 0 gives 1, 50 gives 0.7 and 100 or more
     * gives 0.4.
     */
    private static float computeScale(float progress) {
        float value = clampPercent(progress) / 100;
        float scale = 1f - value + (0.4f * value);

        return Math.max(0.4f, scale);
    }

    /**
     * The delay argument is used as the animation duration. Scale is reset to 0 first, so every
     * call replays the grow-in from nothing.
     */
    public final void animateCircle(CircleView circleView, int delay, final boolean showIcon) {
        ViewCompat.setScaleX(circleView, 0f);
        ViewCompat.setScaleY(circleView, 0f);

        final ViewPropertyAnimatorCompat animator = ViewCompat.animate(circleView).scaleX(1f)
                .scaleY(1f)
                .setDuration(delay)
                .setInterpolator(new android.support.v4.view.animation.FastOutSlowInInterpolator())
                .withLayer();

        // Without showIcon the center icon is left at whatever alpha it already has.
        if (showIcon) {
            animator.setListener(new ViewPropertyAnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(View view) {
                    // A view's animator keeps its listener between runs, so it is cleared here to
                    // stop later animations of this circle from fading the icon again.
                    animator.setListener((ViewPropertyAnimatorListener) null);
                    // Animates only up to full opacity, so the icon must start below 1 for a
                    // visible fade.
                    ViewCompat.animate(centerIcon)
                            .alpha(1f)
                            .setDuration(400)
                            .withLayer();
                }
            });
        }
    }
}
