/*
 * Callback that passes an index and the new name for it.
 */
package com.talvevo.recipes.callbacks;

public interface IntStringListener {
	void onNameChanged(int index, String name);
}
