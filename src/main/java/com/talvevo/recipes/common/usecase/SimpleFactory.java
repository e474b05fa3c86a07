package com.talvevo.recipes.common.usecase;

import dagger.internal.Factory;

/**
 * Creates a new NumberFormatter on every get call. The create method always returns one shared
 * factory.
 */
public final class SimpleFactory implements Factory<NumberFormatter> {
  private static final SimpleFactory INSTANCE = new SimpleFactory();

  @Override
  public NumberFormatter get() {
    return new NumberFormatter();
  }

  public static SimpleFactory create() {
    return INSTANCE;
  }
}
