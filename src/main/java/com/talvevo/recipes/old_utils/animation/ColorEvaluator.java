package com.talvevo.recipes.old_utils.animation;

import android.animation.TypeEvaluator;
import android.graphics.Color;

/**
 * Animates the alpha of one colour: the animated values are alphas, the results that colour with
 * the alpha reached.
 */
public final class ColorEvaluator implements TypeEvaluator<Integer> {

    private final int color;

    public ColorEvaluator(int color) {
        this.color = color;
    }

    @Override
    public Integer evaluate(float fraction, Integer startAlpha, Integer endAlpha) {
        int alpha = (int) (startAlpha + (endAlpha - startAlpha) * fraction);
        return Color.argb(alpha, Color.red(color), Color.green(color), Color.blue(color));
    }
}
