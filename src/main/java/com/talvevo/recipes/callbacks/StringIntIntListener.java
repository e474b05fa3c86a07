/*
 * Callback that passes a range string along with its hours and minutes.
 */
package com.talvevo.recipes.callbacks;

public interface StringIntIntListener {
	void onRangeChanged(String rangeStr, int hours, int minutes);
}
