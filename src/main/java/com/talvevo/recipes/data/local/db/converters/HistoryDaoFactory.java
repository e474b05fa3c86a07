/*
 * Hands out one shared factory whose get() builds a new SeasonConverter on every call, so no
 * converter instance is reused.
 */
package com.talvevo.recipes.data.local.db.converters;

import dagger.internal.Factory;

public final class HistoryDaoFactory implements Factory<SeasonConverter> {
  private static final HistoryDaoFactory INSTANCE = new HistoryDaoFactory();

  public static HistoryDaoFactory create() {
    return INSTANCE;
  }

  @Override
  public final SeasonConverter get() {
    return new SeasonConverter();
  }
}
