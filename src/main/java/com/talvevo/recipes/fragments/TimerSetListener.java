/*
 * Receives a timer together with a show flag.
 */
package com.talvevo.recipes.fragments;

import com.talvevo.recipes.sdk.model.Timer;

public interface TimerSetListener  {
    void onTimerSet(boolean show, Timer timer);
}
