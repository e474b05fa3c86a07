/*
 * Gives each HomeSection constant a switch case label, indexed by ordinal: RECENT_RECIPES 1,
 * POPULAR_RECIPES 2, USERS_RECIPES 3.
 */
package com.talvevo.recipes.feature.home.actions;

/** Maps HomeSection constants to the case labels of a switch. */
public final class RecipeListTypeSwitchMap {
  /**
   * A constant not set in the static block stays 0 and matches no case.
   */
  public static final int[] $SwitchMap$com$talvevo$recipes$feature$home$model$actions$RecipeListType = new int[HomeSection.values().length];

  static {
    $SwitchMap$com$talvevo$recipes$feature$home$model$actions$RecipeListType[HomeSection.RECENT_RECIPES.ordinal()] = 1;
    $SwitchMap$com$talvevo$recipes$feature$home$model$actions$RecipeListType[HomeSection.POPULAR_RECIPES.ordinal()] = 2;
    $SwitchMap$com$talvevo$recipes$feature$home$model$actions$RecipeListType[HomeSection.USERS_RECIPES.ordinal()] = 3;
  }

}
