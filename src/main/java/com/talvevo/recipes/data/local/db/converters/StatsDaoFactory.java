/*
 * Hands out one shared factory whose get() builds a new DifficultyConverter on every call, so no
 * converter instance is reused.
 */
package com.talvevo.recipes.data.local.db.converters;

import dagger.internal.Factory;

public final class StatsDaoFactory implements Factory<DifficultyConverter> {
  private static final StatsDaoFactory INSTANCE = new StatsDaoFactory();

  public static StatsDaoFactory create() {
    return INSTANCE;
  }

  @Override
  public final DifficultyConverter get() {
    return new DifficultyConverter();
  }
}
