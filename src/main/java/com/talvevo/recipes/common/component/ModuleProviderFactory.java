/*
 * Supplies an Encryption object to the injection graph. Each get call calls the static
 * EncryptionFactory.createEncryption and passes its result through a null check.
 */
package com.talvevo.recipes.common.component;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ModuleProviderFactory implements Factory<crypto.util.encryption.Encryption> {
  private final EncryptionFactory module;

  public ModuleProviderFactory(EncryptionFactory module) {
    this.module = module;
  }

  @Override
  public crypto.util.encryption.Encryption get() {
    return (crypto.util.encryption.Encryption) Preconditions.checkNotNull((EncryptionFactory.createEncryption()), "Cannot return null from a non-@Nullable @Provides method");
  }

}
