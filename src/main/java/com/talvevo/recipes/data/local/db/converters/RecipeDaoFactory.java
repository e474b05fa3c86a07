/*
 * Hands out one shared factory whose get() builds a new RecipeCategoryConverter on every call, so
 * no converter instance is reused between requests.
 */
package com.talvevo.recipes.data.local.db.converters;

import dagger.internal.Factory;

public final class RecipeDaoFactory implements Factory<RecipeCategoryConverter> {
  private static final RecipeDaoFactory INSTANCE = new RecipeDaoFactory();

  public static RecipeDaoFactory create() {
    return INSTANCE;
  }

  @Override
  public final RecipeCategoryConverter get() {
    return new RecipeCategoryConverter();
  }
}
