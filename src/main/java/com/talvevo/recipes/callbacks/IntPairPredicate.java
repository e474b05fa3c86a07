/*
 * Predicate that decides whether a swap is allowed, given an index and indexDir.
 */
package com.talvevo.recipes.callbacks;

public interface IntPairPredicate {
	boolean canSwap(int index, int indexDir);
}
