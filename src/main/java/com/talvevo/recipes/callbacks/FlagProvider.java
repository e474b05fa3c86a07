/*
 * Supplies a boolean flag on demand through isEnabled.
 */
package com.talvevo.recipes.callbacks;

public interface FlagProvider {
	boolean isEnabled();
}
