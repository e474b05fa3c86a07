/*
 * Loads a vector drawable and tints it with a color resource, returning null when the vector
 * cannot be created.
 */
package com.talvevo.recipes.old_utils;

import android.support.v4.graphics.drawable.DrawableCompat;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.graphics.drawable.VectorDrawableCompat;
import android.support.v4.content.ContextCompat;

public final class DrawableUtils {

    /**
     * The tint is set on the drawable itself, not on a wrapped copy.
     */
    public static Drawable getTintedDrawable(Context context, int drawableResId, int colorResId) {
        VectorDrawableCompat drawable = VectorDrawableCompat.create(context.getResources(), drawableResId,
                context.getTheme());
        if(drawable == null) {
            return null;
        }

        DrawableCompat.setTint(drawable, ContextCompat.getColor(context, colorResId));
        return drawable;
    }
}
