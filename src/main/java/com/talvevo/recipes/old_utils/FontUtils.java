/*
 * Loads the script typeface from a fixed asset path and creates a new Typeface on every call.
 */
package com.talvevo.recipes.old_utils;

import android.content.Context;
import android.graphics.Typeface;

public final class FontUtils {

    public static Typeface loadScriptTypeface(Context context) {
        return Typeface.createFromAsset(context.getAssets(), "fonts/GreatVibes-Regular.ttf");
    }

}
