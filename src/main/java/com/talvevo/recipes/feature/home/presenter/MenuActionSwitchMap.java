package com.talvevo.recipes.feature.home.presenter;

import com.talvevo.recipes.feature.home.actions.HomeAction;

/** Maps HomeAction constants to the case labels of a switch. */
public final class MenuActionSwitchMap {
  /**
   * Indexed by HomeAction ordinal, with labels from 1. A new constant not listed below stays 0 and
   * hits no case.
   */
  public static final int[] $SwitchMap$com$talvevo$recipes$feature$home$model$actions$MenuAction = new int[HomeAction.values().length];

  static {
    $SwitchMap$com$talvevo$recipes$feature$home$model$actions$MenuAction[HomeAction.SEND_RECIPE.ordinal()] = 1;
    $SwitchMap$com$talvevo$recipes$feature$home$model$actions$MenuAction[HomeAction.COOKBOOK.ordinal()] = 2;
    $SwitchMap$com$talvevo$recipes$feature$home$model$actions$MenuAction[HomeAction.LOGIN.ordinal()] = 3;
  }
}
