/*
 * Fades a window's status bar from startColor to endColor over 300 ms: the timer calls onTick
 * about every 10 ms, each tick blends all four channels linearly, and onFinish sets the exact end
 * color. Nothing runs until the caller calls start().
 */
package com.talvevo.recipes.common.ui.statusbar

import android.graphics.Color
import android.os.CountDownTimer
import android.view.Window
import android.view.WindowManager

class StatusBarColorAnimator(
        private val window: Window,
        private val startColor: Int,
        private val endColor: Int
) : CountDownTimer(300, 10) {

    companion object {

        /**
         * Must equal the 300 ms total passed to CountDownTimer, or ratio would not run from 0 to
         * 1.
         */
        private const val MILLIS_PER_SECOND = 300f
    }

    init {
        // Needed for the window to paint the status bar color that onTick sets.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
    }

    override fun onTick(millisUntilFinished: Long) {
        // With 150 ms left, ratio is 1 - 150/300 = 0.5, so each channel sits halfway between its
        // start and end values.
        val ratio = 1f - millisUntilFinished / MILLIS_PER_SECOND

        val newRed = (Color.red(startColor) + (Color.red(endColor) - Color.red(startColor)) * ratio).toInt()
        val newGreen = (Color.green(startColor) + (Color.green(endColor) - Color.green(startColor)) * ratio).toInt()
        val newBlue = (Color.blue(startColor) + (Color.blue(endColor) - Color.blue(startColor)) * ratio).toInt()
        val newAlpha = (Color.alpha(startColor) + (Color.alpha(endColor) - Color.alpha(startColor)) * ratio).toInt()

        window.statusBarColor = Color.argb(newAlpha, newRed, newGreen, newBlue)
    }

    override fun onFinish() {
        window.statusBarColor = endColor
    }
}
