/*
 * Callback that passes a position and a float multiplier when a scale changes.
 */
package com.talvevo.recipes.callbacks;

public interface IntFloatConsumer {
	void onScaleChanged(int position, float multiplier);
}
