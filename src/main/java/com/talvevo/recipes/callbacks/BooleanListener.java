/*
 * Callback that reports the new on or off state of a toggle.
 */
package com.talvevo.recipes.callbacks;

public interface BooleanListener {
	void onToggled(boolean isEnabled);
}
