package com.talvevo.recipes.colors;

import android.content.Context;
import android.support.v4.view.ViewCompat;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.talvevo.recipes.old_utils.ScreenUtils;

/**
 * Handles the transitions between user interactions
 */
public final class ViewTransitions {

    /**
     * Replaces all four paddings: the top becomes the status bar height and any left, right or
     * bottom padding is set to 0.
     */
    public static void setStatusBarPadding(Context context, ViewGroup toolbarContainer) {
        int height = ScreenUtils.getStatusBarHeight(context);
        toolbarContainer.setPadding(0, height, 0, 0);
    }

    /**
     * Scales a view by scrolling under
     * @param view to scale by scrolling
     * @param scrollY of the scroll view container
     * @param minScroll --> when to start scaling the image
     * @param maxScroll --> when to stop scaling the image
     */
    public static void scaleImageByScroll(ImageView view, float scrollY, float minScroll, float maxScroll) {
        if(scrollY < minScroll) {
            setImageScale(view, 0);
        } else if(scrollY >= minScroll && scrollY <= maxScroll) {
            // The factors of 100 cancel out, leaving (scrollY - minScroll) / (maxScroll - minScroll).
            float result = (-(minScroll - scrollY) * 100f * 100f) / (-(minScroll - maxScroll) * 100f) / 100f;
            setImageScale(view, result);
        } else {
            setImageScale(view, 1);
        }
    }

    private static void setTextViewsAlpha(TextView titleView, TextView subtitleView, float alphaValue) {
        ViewCompat.setAlpha(titleView, alphaValue);
        ViewCompat.setAlpha(subtitleView, alphaValue);
    }

    public static void setImageScale(ImageView view, float scaleValue) {
        ViewCompat.setScaleX(view, scaleValue);
        ViewCompat.setScaleY(view, scaleValue);
    }

    /**
     * Slides the pager tabs while the view pager is paging
     * @param titleTextView to slide
     * @param subtitleTextView to slide
     */
    public static void slidePagerTabs(TextView titleTextView, TextView subtitleTextView, int count,
                                      int position, float positionOffset) {
        if(position == (count - 1)) {
            // newValue runs from 400 down to 0 as positionOffset goes from 0 to 1. The title
            // offset is 3 times newValue and the subtitle offset 2 times, so an offset of 0.5
            // gives 600 and 400.
            int newValue = 400 - (int)(400 * positionOffset);
            int titleXOffset = newValue * 1200 / 400;
            int subTitleXOffset = newValue * 800 / 400;
            ViewCompat.setTranslationX(titleTextView, (float) titleXOffset);
            ViewCompat.setTranslationX(subtitleTextView, (float) subTitleXOffset);
            if (positionOffset >= 0.6f) {
                // Gives 0 at an offset of 0.6 and 1 at an offset of 1.0. Below 0.6 the views stay
                // at 0.
                float alphaValue = 1 - (1 - positionOffset) * 100f / 40f;
                setTextViewsAlpha(titleTextView, subtitleTextView, alphaValue);
            } else {
                setTextViewsAlpha(titleTextView, subtitleTextView, 0);
            }
            return;
        } else if(position == count) {
            // Mirrors the branch above. newValue grows from 0 to 400, and the offsets are negated,
            // so an offset of 0.5 gives -600 and -400.
            int newValue = (int) (400 * positionOffset);
            int titleXOffset = newValue * 1200 / 400;
            int subTitleXOffset = newValue * 800 / 400;
            ViewCompat.setTranslationX(titleTextView, (float) -titleXOffset);
            ViewCompat.setTranslationX(subtitleTextView, (float) -subTitleXOffset);
            if (positionOffset <= 0.4f) {
                // Gives 1 at an offset of 0 and 0 at an offset of 0.4.
                float alphaValue = 1 - positionOffset * 100f / 40f;
                setTextViewsAlpha(titleTextView, subtitleTextView, alphaValue);
            } else {
                setTextViewsAlpha(titleTextView, subtitleTextView, 0);
            }
            return;
        }
        setTextViewsAlpha(titleTextView, subtitleTextView, 1);
        ViewCompat.setTranslationX(titleTextView, 0f);
        ViewCompat.setTranslationX(subtitleTextView, 0f);
    }
}
