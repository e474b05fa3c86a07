package com.talvevo.recipes.common.usecase;

import dagger.internal.Factory;

/**
 * Creates a new LocaleChecker on every get call. The create method always returns one shared
 * factory.
 */
public final class InstanceFactory implements Factory<LocaleChecker> {
  private static final InstanceFactory INSTANCE = new InstanceFactory();

  @Override
  public LocaleChecker get() {
    return new LocaleChecker();
  }

  public static InstanceFactory create() {
    return INSTANCE;
  }
}
