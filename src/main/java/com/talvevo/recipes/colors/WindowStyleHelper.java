package com.talvevo.recipes.colors;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.support.annotation.ColorInt;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.util.TypedValue;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.talvevo.recipes.R;
import com.talvevo.recipes.common.ui.statusbar.StatusBarColorAnimator;
import com.talvevo.recipes.old_utils.DeviceUtils;
import com.talvevo.recipes.old_utils.ScreenUtils;

@Deprecated
public final class WindowStyleHelper {

    /**
     * Animates status bar color with ARGB evaluator
     * @param context the calling activity
     * @param toColor the final color
     */
    public static void animateStatusBarColor(@NonNull final Activity context, @ColorInt final int toColor) {
        if (DeviceUtils.isLollipopOrLater()) {

            final Window window = context.getWindow();
            // Flag needed to draw the system bar backgrounds
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);

            new StatusBarColorAnimator(window, window.getStatusBarColor(), toColor).start();

        }

    }



    /**
     * Sets the status bar color
     * @param activity activity
     * @param color the color to set
     */
    @Deprecated
    public static void setStatusBarColor(@NonNull final Activity activity, @ColorInt final int color) {
        if (DeviceUtils.isLollipopOrLater()) {

            final Window window = activity.getWindow();

            // Flag needed to draw the system bar backgrounds
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);

            window.setStatusBarColor(color);

        }
    }


    /**
     * Sets navigation bar color, if possible.
     * @param activity the calling activity
     * @param color the color to set
     */
    public static void setNavigationBarColor(@NonNull final Activity activity, @ColorInt final int color) {
        if (DeviceUtils.isLollipopOrLater()) {

            final Window window = activity.getWindow();
            // Flag needed to draw the system bar backgrounds
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);

            window.setNavigationBarColor(color);

        }
    }


    /**
     * Applies the transparent system ui flags and offsets the toolbar
     * with status bar sized height offset to make it appear within the status bar
     * @param activity caller
     * @param toolbar the toolbar to offset
     */
    @SuppressWarnings("all")
    public static void applyImmersiveLayout(@NonNull final Activity activity, @Nullable final Toolbar toolbar) {
        if (DeviceUtils.isLollipopOrLater()) {

            activity.getWindow().getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);

            // Layout is drawn under the status bar, so add needed padding
            if (toolbar != null) toolbar.setPadding(0, ScreenUtils.getStatusBarHeight(activity), 0, 0);
        }
    }


    /**
     * Sets the text size according to the orientation
     * @param context calling context
     * @param textView the text view to resize
     */
    public static void setTextSizeForOrientation(@NonNull final Context context, @NonNull final TextView textView) {
        final Resources resources = context.getResources();
        final boolean isPortrait = resources.getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT;

        final float bigSize = resources.getDimensionPixelSize(R.dimen.two_and_half_text_unit);
        final float smallSize = resources.getDimensionPixelSize(R.dimen.one_and_three_quarter_text_unit);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, isPortrait ? bigSize : smallSize);
    }
}
