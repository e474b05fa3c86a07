/*
 * Holds a lookup table that gives each RecipeCategory a fixed case index. A switch can branch on
 * these numbers, 1 for APPETIZERS up to 8 for PIZZA, whatever the enum's declaration order is. The
 * array is sized to the enum, so any category not listed below reads the default 0, which matches
 * none of these cases.
 */
package com.talvevo.recipes.feature.search.filter.viewmodel;

import com.talvevo.recipes.data.model.RecipeCategory;

public final class CategorySwitchMap {
  // Maps each category's ordinal to the case index used by switch statements on it.
  public static final int[] $SwitchMap$com$talvevo$recipes$data$model$RecipeCategory = new int[RecipeCategory.values().length];

  static {
    $SwitchMap$com$talvevo$recipes$data$model$RecipeCategory[RecipeCategory.APPETIZERS.ordinal()] = 1;
    $SwitchMap$com$talvevo$recipes$data$model$RecipeCategory[RecipeCategory.FIRST_COURSES.ordinal()] = 2;
    $SwitchMap$com$talvevo$recipes$data$model$RecipeCategory[RecipeCategory.MAIN_COURSES.ordinal()] = 3;
    $SwitchMap$com$talvevo$recipes$data$model$RecipeCategory[RecipeCategory.SIDE_DISHES.ordinal()] = 4;
    $SwitchMap$com$talvevo$recipes$data$model$RecipeCategory[RecipeCategory.DESSERTS.ordinal()] = 5;
    $SwitchMap$com$talvevo$recipes$data$model$RecipeCategory[RecipeCategory.VEGETARIAN_DISHES.ordinal()] = 6;
    $SwitchMap$com$talvevo$recipes$data$model$RecipeCategory[RecipeCategory.CHEAP_DISHES.ordinal()] = 7;
    // Example: if PIZZA's ordinal were 7, reading slot 7 would give 8.
    $SwitchMap$com$talvevo$recipes$data$model$RecipeCategory[RecipeCategory.PIZZA.ordinal()] = 8;
  }
}
