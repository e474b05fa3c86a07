/*
 * Reports whether the device declares the standard camera system feature.
 */
package com.talvevo.recipes.old_utils;

import android.content.Context;

public final class CameraUtils {

    public static boolean hasCamera(Context context) {
        return context.getPackageManager().hasSystemFeature("android.hardware.camera");
    }
}
