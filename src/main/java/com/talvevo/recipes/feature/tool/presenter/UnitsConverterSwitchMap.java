package com.talvevo.recipes.feature.tool.presenter;

import com.talvevo.recipes.feature.tool.type.ToolType;

public final class UnitsConverterSwitchMap {
  // Maps each tool type's ordinal to the case index used by switch statements on it.
  public static final int[] $SwitchMap$com$talvevo$recipes$feature$tool$domain$model$ToolType = new int[ToolType.values().length];

  static {
    // Only UNITS_CONVERTER gets a case; every other tool type stays 0 and matches none.
    $SwitchMap$com$talvevo$recipes$feature$tool$domain$model$ToolType[ToolType.UNITS_CONVERTER.ordinal()] = 1;
  }
}
