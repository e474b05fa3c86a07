/*
 * Callback that passes a new count and a new total when a size changes.
 */
package com.talvevo.recipes.callbacks;

public interface IntPairListener {
	void onSizeChanged(int newCount, int newTotal);
}
