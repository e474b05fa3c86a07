/*
 * Fades the window's status bar color from startColor to endColor over 300 ms, as a countdown that
 * ticks about every 10 ms. Each tick blends all four ARGB channels linearly, and onFinish sets
 * endColor exactly. Below Lollipop no color is applied. Nothing runs until start() from
 * CountDownTimer is called.
 */
package com.talvevo.recipes.ui;

import android.graphics.Color;
import android.os.Build;
import android.os.CountDownTimer;
import android.view.Window;

public class StatusBarColorAnimator extends CountDownTimer {

    private final Window window;
    /**
     * Must match the 300 passed to super, since onTick divides the remaining time by it to get
     * progress.
     */
    private final long duration;
    private final int startColor;
    private final int endColor;

    public StatusBarColorAnimator(Window window, int startColor, int endColor) {
        super(300, 10);
        this.window = window;
        this.duration = 300;
        this.startColor = startColor;
        this.endColor = endColor;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            this.window.addFlags(android.view.WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        }
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // With 150 ms left, percentage is 1 - 150/300 = 0.5, so a red channel going from 0 to 200
        // becomes 100.
        float percentage = 1f - millisUntilFinished / (float) duration;
        int red = (int) (Color.red(startColor) + percentage * (Color.red(endColor) - Color.red(startColor)));
        int green = (int) (Color.green(startColor) + percentage * (Color.green(endColor) - Color.green(startColor)));
        int blue = (int) (Color.blue(startColor) + percentage * (Color.blue(endColor) - Color.blue(startColor)));
        int alpha = (int) (Color.alpha(startColor) + percentage * (Color.alpha(endColor) - Color.alpha(startColor)));
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window.setStatusBarColor(Color.argb(alpha, red, green, blue));
        }
    }

    @Override
    public void onFinish() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window.setStatusBarColor(endColor);
        }
    }
}
