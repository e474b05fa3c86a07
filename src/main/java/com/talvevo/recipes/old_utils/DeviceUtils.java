/*
 * Answers platform questions by comparing Build.VERSION.SDK_INT with fixed API levels, plus one
 * screen-size check. Most feature checks reduce to one of two answers: before Lollipop (API 21),
 * or Lollipop and later. So on any device, every method that delegates to isPreLollipop returns
 * the opposite of every method that delegates to isLollipopOrLater.
 */
package com.talvevo.recipes.old_utils;

import android.content.res.Resources;
import android.os.Build;

/**
 * Platform version and device checks.
 */
public final class DeviceUtils {

    private DeviceUtils() {
    }

    public static boolean isPreJellyBean() {
        // Jelly Bean is API 16, so API 15 and below answer true.
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN;
    }

    public static boolean isJellyBeanOrLater() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN;
    }

    public static boolean isKitKatOrAbove() {
        // KitKat is API 19.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT;
    }

    public static boolean isPreLollipop() {
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP;
    }

    public static boolean isLollipopOrLater() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP;
    }

    public static boolean isLollipopOrAbove() {
        return isLollipopOrLater();
    }

    /**
     * Devices before Lollipop get the plain versions of the animations.
     */
    public static boolean isLegacyDevice() {
        return isPreLollipop();
    }

    public static boolean isLowEndDevice() {
        return isPreLollipop();
    }

    public static boolean isAnimationEnabled() {
        return isLollipopOrLater();
    }

    public static boolean shouldSkipFabShow() {
        return isPreLollipop();
    }

    public static boolean hasTranslucentStatusBar() {
        return isLollipopOrLater();
    }

    public static boolean supportsElevation() {
        return isLollipopOrLater();
    }

    public static boolean supportsSceneTransitions() {
        return isLollipopOrLater();
    }

    public static boolean supportsInkIndicator() {
        return isLollipopOrLater();
    }

    public static boolean supportsDragDismiss() {
        return isLollipopOrLater();
    }

    /**
     * PowerManager.isInteractive exists from API 20.
     */
    public static boolean supportsInteractiveState() {
        // KITKAT_WATCH is API 20, one level below Lollipop, so on API 20 this answers true while
        // isPreLollipop also answers true.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT_WATCH;
    }

    /**
     * Before Lollipop there are no heads-up notifications, so their actions open nothing.
     */
    public static boolean isRestrictedDevice() {
        return isPreLollipop();
    }

    public static boolean isTablet() {
        // Reads the system Resources rather than an app context, so the value is the device's
        // smallest width in dp. From 600 dp up the device counts as a tablet; a 360 dp phone
        // answers false.
        return Resources.getSystem().getConfiguration().smallestScreenWidthDp >= 600;
    }
}
