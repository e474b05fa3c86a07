/*
 * Keeps one process-wide vibration running in a repeating pattern until cancel is called. A
 * non-null vibrator field marks it as started.
 */
package com.talvevo.recipes.helpers.util;

import android.content.Context;
import android.os.Vibrator;

public final class VibrationHelper {

    private Vibrator vibrator;
    private static VibrationHelper instance;
    /**
     * Wait 0 ms, vibrate 1000 ms, pause 1000 ms. With repeat index 0 this cycle loops until
     * cancel.
     */
    private static long[] pattern = {0, 1000, 1000};

    /**
     * Singleton
     *
     * @return instance of VibrationHelper
     */
    public static VibrationHelper getInstance() {
        if (instance == null) {
            instance = new VibrationHelper();
        }
        return instance;
    }

    private VibrationHelper() {}

    /**
     * Require permission.VIBRATE
     *
     * @param context Context
     */
    public final void vibrate(Context context) {
        // Already started, so repeated calls neither restart nor stack the pattern.
        if (vibrator != null) {
            return;
        }

        vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
        // The field stays set even without hardware, so later calls also return early until cancel
        // clears it.
        if (!vibrator.hasVibrator()) {
            return;
        }
        vibrator.vibrate(pattern, 0);
    }

    public final void cancel() {
        if (vibrator != null) {
            vibrator.cancel();
            // Clearing the field lets the next vibrate call start again.
            vibrator = null;
        }
    }
}
