/*
 * Closed set of three step kinds: TIMER, GROCERY and FRIDGE_ROULETTE.
 */
package com.talvevo.recipes.sdk.model;

public enum StepKind {
  TIMER, GROCERY, FRIDGE_ROULETTE
}
