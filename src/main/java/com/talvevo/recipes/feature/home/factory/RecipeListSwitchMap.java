/*
 * Holds two identical tables that turn a HomeSection ordinal into a switch case label:
 * RECENT_RECIPES gives 1, POPULAR_RECIPES 2, USERS_RECIPES 3. The static block fills both once,
 * when the class is first used.
 */
package com.talvevo.recipes.feature.home.factory;

import com.talvevo.recipes.feature.home.actions.HomeSection;

/** Maps HomeSection constants to the case labels of switches. */
public final class RecipeListSwitchMap {
    public static final int[] $SwitchMap$com$talvevo$recipes$feature$home$model$actions$RecipeListType = new int[HomeSection.values().length];
    /**
     * This final field is unassigned at its declaration, so the static block must assign it
     * exactly once.
     */
    public static final int[] $SwitchMap$com$talvevo$recipes$feature$home$model$actions$RecipeListType$;

    static {
        $SwitchMap$com$talvevo$recipes$feature$home$model$actions$RecipeListType[HomeSection.RECENT_RECIPES.ordinal()] = 1;
        $SwitchMap$com$talvevo$recipes$feature$home$model$actions$RecipeListType[HomeSection.POPULAR_RECIPES.ordinal()] = 2;
        $SwitchMap$com$talvevo$recipes$feature$home$model$actions$RecipeListType[HomeSection.USERS_RECIPES.ordinal()] = 3;
        // The array must exist before the three stores below. Any constant left unset, such as a
        // fourth HomeSection constant, reads 0 and matches no case.
        $SwitchMap$com$talvevo$recipes$feature$home$model$actions$RecipeListType$ = new int[HomeSection.values().length];
        $SwitchMap$com$talvevo$recipes$feature$home$model$actions$RecipeListType$[HomeSection.RECENT_RECIPES.ordinal()] = 1;
        $SwitchMap$com$talvevo$recipes$feature$home$model$actions$RecipeListType$[HomeSection.POPULAR_RECIPES.ordinal()] = 2;
        $SwitchMap$com$talvevo$recipes$feature$home$model$actions$RecipeListType$[HomeSection.USERS_RECIPES.ordinal()] = 3;
    }
}
