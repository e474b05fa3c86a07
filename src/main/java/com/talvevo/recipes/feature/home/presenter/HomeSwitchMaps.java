package com.talvevo.recipes.feature.home.presenter;

import com.talvevo.recipes.feature.home.actions.HomeAction;
import com.talvevo.recipes.feature.home.actions.HomeSection;

/** Maps HomeSection and HomeAction constants to the case labels of switches. */
public final class HomeSwitchMaps {
    public static final int[] $SwitchMap$com$talvevo$recipes$feature$home$model$actions$RecipeListType = new int[HomeSection.values().length];
    /**
     * These two are blank finals, so each is assigned exactly once in the static block below.
     */
    public static final int[] $SwitchMap$com$talvevo$recipes$feature$home$model$actions$RecipeListType$;
    public static final int[] $SwitchMap$com$talvevo$recipes$feature$home$model$actions$MenuAction;

    static {
        $SwitchMap$com$talvevo$recipes$feature$home$model$actions$RecipeListType[HomeSection.RECENT_RECIPES.ordinal()] = 1;
        $SwitchMap$com$talvevo$recipes$feature$home$model$actions$RecipeListType[HomeSection.POPULAR_RECIPES.ordinal()] = 2;
        $SwitchMap$com$talvevo$recipes$feature$home$model$actions$RecipeListType[HomeSection.USERS_RECIPES.ordinal()] = 3;
        // Allocation must come before the stores that follow. Both HomeSection tables hold the
        // same labels, so a new constant must be added to each or it reads 0 in one.
        $SwitchMap$com$talvevo$recipes$feature$home$model$actions$RecipeListType$ = new int[HomeSection.values().length];
        $SwitchMap$com$talvevo$recipes$feature$home$model$actions$RecipeListType$[HomeSection.RECENT_RECIPES.ordinal()] = 1;
        $SwitchMap$com$talvevo$recipes$feature$home$model$actions$RecipeListType$[HomeSection.POPULAR_RECIPES.ordinal()] = 2;
        $SwitchMap$com$talvevo$recipes$feature$home$model$actions$RecipeListType$[HomeSection.USERS_RECIPES.ordinal()] = 3;
        // The HomeAction table follows the same scheme, labels 1 to 3 by ordinal, and unlisted
        // constants stay 0.
        $SwitchMap$com$talvevo$recipes$feature$home$model$actions$MenuAction = new int[HomeAction.values().length];
        $SwitchMap$com$talvevo$recipes$feature$home$model$actions$MenuAction[HomeAction.SEND_RECIPE.ordinal()] = 1;
        $SwitchMap$com$talvevo$recipes$feature$home$model$actions$MenuAction[HomeAction.COOKBOOK.ordinal()] = 2;
        $SwitchMap$com$talvevo$recipes$feature$home$model$actions$MenuAction[HomeAction.LOGIN.ordinal()] = 3;
    }

}
