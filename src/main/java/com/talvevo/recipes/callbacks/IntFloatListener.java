/*
 * Callback that passes an index and a float multiplier when a value changes.
 */
package com.talvevo.recipes.callbacks;

public interface IntFloatListener {
	void onValueChanged(int index, float multiplier);
}
