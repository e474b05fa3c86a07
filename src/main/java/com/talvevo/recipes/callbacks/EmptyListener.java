/*
 * Callback with no arguments, invoked when something is dismissed.
 */
package com.talvevo.recipes.callbacks;

public interface EmptyListener {
	void onDismissed();
}
