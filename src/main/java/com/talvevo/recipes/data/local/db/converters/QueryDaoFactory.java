/*
 * Hands out one shared factory whose get() builds a new CookSexConverter on every call, so no
 * converter instance is reused.
 */
package com.talvevo.recipes.data.local.db.converters;

import dagger.internal.Factory;

public final class QueryDaoFactory implements Factory<CookSexConverter> {
  private static final QueryDaoFactory INSTANCE = new QueryDaoFactory();

  public static QueryDaoFactory create() {
    return INSTANCE;
  }

  @Override
  public final CookSexConverter get() {
    return new CookSexConverter();
  }
}
