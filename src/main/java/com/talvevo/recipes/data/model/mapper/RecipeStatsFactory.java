/*
 * Hands out one shared factory whose get() builds a new TimeMapper on every call, so no mapper
 * instance is reused.
 */
package com.talvevo.recipes.data.model.mapper;

import dagger.internal.Factory;

public final class RecipeStatsFactory implements Factory<TimeMapper> {
  private static final RecipeStatsFactory INSTANCE = new RecipeStatsFactory();

  public static RecipeStatsFactory create() {
    return INSTANCE;
  }

  @Override
  public final TimeMapper get() {
    return new TimeMapper();
  }
}
