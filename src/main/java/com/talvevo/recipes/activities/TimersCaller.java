/*
 * Says who opened the timers screen; passed as an ordinal, so the order of the constants matters.
 */
package com.talvevo.recipes.activities;

public enum TimersCaller {
    NOTIFICATION_CLICK,
    NOTIFICATION_END,
    NOTIFICATION_HEADS_UP_CLICK,
    TOOLS
}
