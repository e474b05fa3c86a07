/*
 * Callback that passes the integer position that was selected.
 */
package com.talvevo.recipes.callbacks;

public interface IntListener {
	void onPositionSelected(int position);
}
