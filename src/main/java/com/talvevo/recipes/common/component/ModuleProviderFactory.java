package com.talvevo.recipes.common.component;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ModuleProviderFactory implements Factory<b.a.a.a_2> {
  private final EncryptionFactory module;

  public ModuleProviderFactory(EncryptionFactory module) {
    this.module = module;
  }

  @Override
  public b.a.a.a_2 get() {
    // Nothing is cached here, so every get() calls createEncryption again. A null result throws
    // NullPointerException.
    return (b.a.a.a_2) Preconditions.checkNotNull((EncryptionFactory.createEncryption()), "Cannot return null from a non-@Nullable @Provides method");
  }

}
