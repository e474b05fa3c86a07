/*
 * Applies backgrounds, tints, text color and color animations to Android views. The
 * selectable-background helpers use a fixed drawable on devices DeviceUtils reports as legacy and
 * otherwise resolve the theme's selectableItemBackground. The tint helpers cast to the AppCompat
 * widget types to set a single-color background tint. Each animation helper starts a 300 ms
 * animator that updates the view on every frame.
 */
package com.talvevo.recipes.old_utils;

import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.AppCompatEditText;
import android.animation.ArgbEvaluator;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.support.design.widget.FloatingActionButton;
import android.support.design.widget.Snackbar;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.talvevo.recipes.R;
import com.talvevo.recipes.old_utils.animation.ColorEvaluator;

@Deprecated
public final class ViewUtils {

    public static void setSelectableBackground(View button) {

        final Context context = button.getContext();
        if (DeviceUtils.isLegacyDevice()) {
            button.setBackgroundResource(R.drawable.bg_selectable_navdrawer_item);
        } else {
            // The drawable is read before recycle, because a recycled TypedArray must not be used
            // again.
            final TypedArray ta = context.obtainStyledAttributes(new int[]{android.R.attr.selectableItemBackground});
            Drawable selectableItemBackground = ta.getDrawable(0);

            // cleanup
            ta.recycle();

            button.setBackground(selectableItemBackground);
        }
    }

    public static void setSelectableTimerBackground(final View button) {
        final Context context = button.getContext();
        if (DeviceUtils.isLegacyDevice()) {
            button.setBackgroundResource(R.drawable.bg_selectable_timer_number);
        } else {
            final TypedArray ta = context.obtainStyledAttributes(new int[]{android.R.attr.selectableItemBackground});
            final Drawable selectableTimerBackground = ta.getDrawable(0);

            // cleanup
            ta.recycle();

            button.setBackground(selectableTimerBackground);
        }
    }

    public static void setBackgroundDrawableCompat(View view, Drawable drawable) {
        // View.setBackground exists only from API 16, so older releases use the deprecated
        // setBackgroundDrawable.
        if (DeviceUtils.isPreJellyBean()) {
            view.setBackgroundDrawable(drawable);
        } else {
            view.setBackground(drawable);
        }
    }

    public static void whitenSnackbarText(Snackbar mSnackbar) {
        // The message view is looked up by the snackbar_text id. If the layout lacks it,
        // findViewById returns null and setTextColor throws.
        TextView nameInLake = (TextView) mSnackbar.getView().findViewById(R.id.snackbar_text);
        nameInLake.setTextColor(Color.WHITE);
    }

    public static void tintButton(Button button, int tint) {
        final int color = ContextCompat.getColor(button.getContext(), tint);
        // A single empty state set matches every state, so the tint stays one color whether the
        // button is pressed, focused or disabled.
        final ColorStateList colorStateList = new ColorStateList(new int[][]{new int[0]}, new int[]{color});

        // button must be an AppCompatButton, or the cast throws ClassCastException.
        AppCompatButton buttonV7 = (AppCompatButton) button;
        buttonV7.setSupportBackgroundTintList(colorStateList);
    }

    public static void tintEditText(EditText cobit, int tint) {
        final int color = ContextCompat.getColor(cobit.getContext(), tint);
        final ColorStateList colorStateList = new ColorStateList(new int[][]{new int[0]}, new int[]{color});

        // cobit must be an AppCompatEditText, or the cast throws ClassCastException.
        AppCompatEditText editTextV7 = (AppCompatEditText) cobit;
        editTextV7.setSupportBackgroundTintList(colorStateList);
    }

    public static void animateBackgroundColor(View view, int fromColor, int toColor) {
        // The animated values are the alpha components (0 to 255) of the two colors, not the
        // colors themselves. Turning them into a color for setBackgroundColor is left to the
        // ColorEvaluator built from toColor.
        ValueAnimator colorAnimation = ObjectAnimator.ofInt(view, "backgroundColor", Color.alpha(fromColor), Color.alpha(toColor));
        colorAnimation.setDuration(300);
        colorAnimation.setEvaluator(new ColorEvaluator(toColor));
        colorAnimation.start();
    }

    public static void animateFabColor(FloatingActionButton fab, int startColor, int endColor) {
        int colorFrom = startColor;
        int colorTo = endColor;
        // ArgbEvaluator blends the two colors channel by channel, alpha included, rather than as
        // plain ints.
        ValueAnimator colorAnimation = ValueAnimator.ofObject(new ArgbEvaluator(), colorFrom, colorTo);
        colorAnimation.setDuration(300);
        colorAnimation.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

            @Override
            public void onAnimationUpdate(ValueAnimator animator) {
                // SRC_ATOP paints the color only where the background is already drawn, so the
                // button keeps its shape and alpha while its color changes.
                fab.getBackground().setColorFilter((Integer) animator.getAnimatedValue(), PorterDuff.Mode.SRC_ATOP);
            }

        });

        colorAnimation.start();
    }

}
