package com.talvevo.recipes.feature.home.presenter;

import com.talvevo.recipes.feature.home.model.actions.MenuAction;

/** Maps MenuAction constants to the case labels of a switch. */
public final class MenuActionSwitchMap {
  /**
   * Indexed by MenuAction ordinal, with labels from 1. A new constant not listed below stays 0 and
   * hits no case.
   */
  public static final int[] $SwitchMap$com$talvevo$recipes$feature$home$model$actions$MenuAction = new int[MenuAction.values().length];

  static {
    $SwitchMap$com$talvevo$recipes$feature$home$model$actions$MenuAction[MenuAction.SEND_RECIPE.ordinal()] = 1;
    $SwitchMap$com$talvevo$recipes$feature$home$model$actions$MenuAction[MenuAction.COOKBOOK.ordinal()] = 2;
    $SwitchMap$com$talvevo$recipes$feature$home$model$actions$MenuAction[MenuAction.LOGIN.ordinal()] = 3;
  }
}
