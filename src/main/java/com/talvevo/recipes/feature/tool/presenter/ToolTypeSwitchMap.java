/*
 * Gives each ToolType a fixed case index from 1 to 5 in an array sized to the enum. A switch can
 * then branch on these numbers however the enum's constants are ordered, and any unlisted type
 * reads 0.
 */
package com.talvevo.recipes.feature.tool.presenter;

import com.talvevo.recipes.feature.tool.type.ToolType;

public final class ToolTypeSwitchMap {
  // Maps each tool type's ordinal to the case index used by switch statements on it.
  public static final int[] $SwitchMap$com$talvevo$recipes$feature$tool$domain$model$ToolType = new int[ToolType.values().length];

  static {
    // Example: if TIMER were declared third, its ordinal would be 2, and slot 2 would still hold
    // 1.
    $SwitchMap$com$talvevo$recipes$feature$tool$domain$model$ToolType[ToolType.TIMER.ordinal()] = 1;
    $SwitchMap$com$talvevo$recipes$feature$tool$domain$model$ToolType[ToolType.GROCERY.ordinal()] = 2;
    $SwitchMap$com$talvevo$recipes$feature$tool$domain$model$ToolType[ToolType.FRIDGE_ROULETTE.ordinal()] = 3;
    $SwitchMap$com$talvevo$recipes$feature$tool$domain$model$ToolType[ToolType.SPAGHETTI_HELPER.ordinal()] = 4;
    $SwitchMap$com$talvevo$recipes$feature$tool$domain$model$ToolType[ToolType.UNITS_CONVERTER.ordinal()] = 5;
  }
}
