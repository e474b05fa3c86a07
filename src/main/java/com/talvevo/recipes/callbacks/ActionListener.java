/*
 * Callback with no arguments, fired when an action completes.
 */
package com.talvevo.recipes.callbacks;

public interface ActionListener {
	void onComplete();
}
