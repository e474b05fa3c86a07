/*
 * Holds two lookup tables that turn a Difficulty or RecipeCategory constant into a fixed small
 * integer, indexed by the constant's ordinal. A switch over these integers keeps working if the
 * enum constants are reordered. Both arrays are filled once in the static block when the class
 * loads, and both are public and writable.
 */
package com.talvevo.recipes.common.ui.view;

import com.talvevo.recipes.data.model.RecipeCategory;
import com.talvevo.recipes.data.model.Difficulty;

/**
 * Just a comprehensive way of "static"  maps, used in the app.
 */
public final class RecipeSwitchMaps {

  /**
   * Indexed by Difficulty ordinal: EASY reads 1, MEDIUM 2, HARD 3, and any other Difficulty
   * constant reads 0.
   */
  public static final int[] $SwitchMap$com$talvevo$recipes$data$model$Difficulty = new int[Difficulty.values().length];
  /**
   * This field is a blank final, so the static block must assign it exactly once. It is indexed by
   * RecipeCategory ordinal.
   */
  public static final int[] $SwitchMap$com$talvevo$recipes$data$model$Category;

  static {
    $SwitchMap$com$talvevo$recipes$data$model$Difficulty[Difficulty.EASY.ordinal()] = 1;
    $SwitchMap$com$talvevo$recipes$data$model$Difficulty[Difficulty.MEDIUM.ordinal()] = 2;
    $SwitchMap$com$talvevo$recipes$data$model$Difficulty[Difficulty.HARD.ordinal()] = 3;
    // Sized from RecipeCategory.values(), so every category has a slot even before one is assigned.
    $SwitchMap$com$talvevo$recipes$data$model$Category = new int[RecipeCategory.values().length];
    // Categories read 1 through 9 in the order listed. For example, PIZZA reads 8 and
    // UNCATEGORISED reads 9, wherever their ordinals fall.
    $SwitchMap$com$talvevo$recipes$data$model$Category[RecipeCategory.APPETIZERS.ordinal()] = 1;
    $SwitchMap$com$talvevo$recipes$data$model$Category[RecipeCategory.FIRST_COURSES.ordinal()] = 2;
    $SwitchMap$com$talvevo$recipes$data$model$Category[RecipeCategory.MAIN_COURSES.ordinal()] = 3;
    $SwitchMap$com$talvevo$recipes$data$model$Category[RecipeCategory.SIDE_DISHES.ordinal()] = 4;
    $SwitchMap$com$talvevo$recipes$data$model$Category[RecipeCategory.DESSERTS.ordinal()] = 5;
    $SwitchMap$com$talvevo$recipes$data$model$Category[RecipeCategory.VEGETARIAN_DISHES.ordinal()] = 6;
    $SwitchMap$com$talvevo$recipes$data$model$Category[RecipeCategory.CHEAP_DISHES.ordinal()] = 7;
    $SwitchMap$com$talvevo$recipes$data$model$Category[RecipeCategory.PIZZA.ordinal()] = 8;
    $SwitchMap$com$talvevo$recipes$data$model$Category[RecipeCategory.UNCATEGORISED.ordinal()] = 9;
  }
}
