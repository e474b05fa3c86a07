/*
 * Pair of callbacks that tell the listener to show or to hide.
 */
package com.talvevo.recipes.callbacks;

public interface ToggleListener {
	void onShow();
	void onHide();
}
