/*
 * Receives text each time it changes and again once it is submitted.
 */
package com.talvevo.recipes.callbacks;

public interface StringListener {
	void onTextChanged(String name);
	void onTextSubmitted(String name);
}
