/*
 * Reports a timer save's outcome together with the time and title strings.
 */
package com.talvevo.recipes.fragments;

public interface TimerSaveListener  {
    void onTimerSaved(boolean succcess, String time, String timerTitle);
}
