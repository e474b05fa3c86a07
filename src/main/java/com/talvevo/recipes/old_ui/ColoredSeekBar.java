/*
 * Tints a seek bar's progress track and thumb with one color. The color is taken from the first
 * attribute of the ColoredSeekBar styleable when attributes are given, and otherwise from the
 * primary color resource.
 */
package com.talvevo.recipes.old_ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatSeekBar;
import android.util.AttributeSet;

import com.talvevo.recipes.R;

/**
 * A {@link AppCompatSeekBar} whose progress and thumb are tinted with
 * <code>R.color.color_primary</code>, or with the color given in XML.
 */

public class ColoredSeekBar extends AppCompatSeekBar {

    /**
     * Filled by the setThumb override while the superclass constructor runs. Having no
     * initializer, it keeps that value when this class's fields are initialized, so applyColor can
     * tint it.
     */
    protected Drawable thumbDrawable;

    public ColoredSeekBar(Context context) {
        super(context);
        applyColor(context, null);
    }

    public ColoredSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyColor(context, attrs);
    }

    public ColoredSeekBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        applyColor(context, attrs);
    }

    private void applyColor(Context context, AttributeSet attrs) {

        int colorAccent = ContextCompat.getColor(context, R.color.color_primary);

        if (attrs != null ) {
            TypedArray array = context.getTheme().obtainStyledAttributes(attrs, R.styleable.ColoredSeekBar, 0, 0);
            try {
                // Index 0 is the first attribute declared in the ColoredSeekBar styleable; the
                // primary color is the fallback when it is absent.
                colorAccent = array.getColor(0, ContextCompat.getColor(context, R.color.color_primary));
            }
            finally {
                array.recycle();
            }
        }

        getProgressDrawable().setColorFilter(colorAccent, PorterDuff.Mode.SRC_ATOP);
        thumbDrawable.setColorFilter(colorAccent, PorterDuff.Mode.SRC_ATOP);
    }

    @Override
    public void setThumb(Drawable thumb) {
        super.setThumb(thumb);
        // Keeping this reference current lets applyColor reach the thumb without asking the
        // superclass.
        thumbDrawable = thumb;
    }

}
