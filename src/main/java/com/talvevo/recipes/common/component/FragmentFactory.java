/*
 * Supplies a fragment to the injection graph. Each get call asks the wrapped provider for a T and
 * returns it typed as the base Dagger fragment, failing with a NullPointerException if the
 * provider yields null. Instances come only from create.
 */
package com.talvevo.recipes.common.component;

import com.talvevo.recipes.common.ui.BaseDaggerFragment;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class FragmentFactory<T extends BaseDaggerFragment> implements Factory<BaseDaggerFragment> {
  private final BaseFragmentInjector<T> module;

  private final Provider<T> provider;

  private FragmentFactory(BaseFragmentInjector<T> module, Provider<T> provider) {
    this.module = module;
    this.provider = provider;
  }

  @Override
  public BaseDaggerFragment get() {
    BaseDaggerFragment fragment = provider.get();
    return (BaseDaggerFragment) Preconditions.checkNotNull((fragment), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static <T extends BaseDaggerFragment> FragmentFactory<T> create(BaseFragmentInjector<T> module,
        Provider<T> provider) {
    return new FragmentFactory<T>(module, provider);
  }
}
