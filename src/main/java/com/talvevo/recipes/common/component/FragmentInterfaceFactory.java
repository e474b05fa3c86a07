/*
 * Exposes a fragment as a Callbacks.TrackedView to the injection graph. It takes the fragment from
 * the provider and casts it to that interface. The private constructor means instances come only
 * from the static create method.
 */
package com.talvevo.recipes.common.component;

import com.talvevo.recipes.common.Callbacks;
import com.talvevo.recipes.common.ui.BaseDaggerFragment;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class FragmentInterfaceFactory<T extends BaseDaggerFragment> implements Factory<Callbacks.TrackedView> {
  private final BaseFragmentInjector<T> module;

  private final Provider<BaseDaggerFragment> provider;

  private FragmentInterfaceFactory(BaseFragmentInjector<T> module, Provider<BaseDaggerFragment> provider) {
    this.module = module;
    this.provider = provider;
  }

  @Override
  public Callbacks.TrackedView get() {
    BaseDaggerFragment fragment = provider.get();
    // A fragment that does not implement TrackedView makes the cast throw ClassCastException. A
    // null fragment passes the cast and is then rejected by checkNotNull.
    return (Callbacks.TrackedView) Preconditions.checkNotNull((Callbacks.TrackedView) fragment, "Cannot return null from a non-@Nullable @Provides method");
  }

  public static <T extends BaseDaggerFragment> FragmentInterfaceFactory<T> create(BaseFragmentInjector<T> module,
        Provider<BaseDaggerFragment> provider) {
    return new FragmentInterfaceFactory<T>(module, provider);
  }
}
