/*
 * Receives timer updates with elapsed minutes, plus the event when a timer starts.
 */
package com.talvevo.recipes.callbacks;

import com.talvevo.recipes.old_data.old_model.Timer;

public interface TimerListener {
	void onTimerUpdated(Timer timer, int elapsedMinutes);
	void onTimerStarted(Timer timer);
}
