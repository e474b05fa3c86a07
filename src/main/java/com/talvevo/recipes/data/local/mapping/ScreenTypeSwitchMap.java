/*
 * Holds two lookup tables with the same contents. Each maps a RecipeSource constant, by its
 * ordinal, to a fixed number from 1 to 4, and both are filled once in the static block when the
 * class loads.
 */
package com.talvevo.recipes.data.local.mapping;

import com.talvevo.recipes.data.model.RecipeSource;

/**
 * Just a comprehensive way of "static"  maps, used in database.
 */
public final class ScreenTypeSwitchMap {

  /**
   * Indexed by RecipeSource ordinal: COOKBOOK 1, CATEGORY 2, SEARCH 3, TOOL 4; any type not
   * listed reads as 0.
   */
  public static final int[] $SwitchMap$com$talvevo$recipes$data$model$RecipeListType = new int[RecipeSource.values().length];
  /**
   * This field is a blank final assigned once in the static block, with the same four values as
   * its sibling, so the same ordinal gives the same number in either array.
   */
  public static final int[] $SwitchMap$com$talvevo$recipes$data$model$RecipeListType$;

  static {
    // Example: if SEARCH is the third constant declared, index 2 holds 3. If SEARCH moves, its
    // index changes but the stored 3 does not.
    $SwitchMap$com$talvevo$recipes$data$model$RecipeListType[RecipeSource.COOKBOOK.ordinal()] = 1;
    $SwitchMap$com$talvevo$recipes$data$model$RecipeListType[RecipeSource.CATEGORY.ordinal()] = 2;
    $SwitchMap$com$talvevo$recipes$data$model$RecipeListType[RecipeSource.SEARCH.ordinal()] = 3;
    $SwitchMap$com$talvevo$recipes$data$model$RecipeListType[RecipeSource.TOOL.ordinal()] = 4;
    // This array is also sized from RecipeSource.values(), so a newly added constant gets a slot
    // in both arrays that reads 0 until it is assigned.
    $SwitchMap$com$talvevo$recipes$data$model$RecipeListType$ = new int[RecipeSource.values().length];
    $SwitchMap$com$talvevo$recipes$data$model$RecipeListType$[RecipeSource.COOKBOOK.ordinal()] = 1;
    $SwitchMap$com$talvevo$recipes$data$model$RecipeListType$[RecipeSource.CATEGORY.ordinal()] = 2;
    $SwitchMap$com$talvevo$recipes$data$model$RecipeListType$[RecipeSource.SEARCH.ordinal()] = 3;
    $SwitchMap$com$talvevo$recipes$data$model$RecipeListType$[RecipeSource.TOOL.ordinal()] = 4;
  }
}
