/*
 * Supplies an activity to the injection graph. Each get call asks the wrapped provider for a T and
 * returns it typed as the base drawer activity. The private constructor means instances come only
 * from the static create method.
 */
package com.talvevo.recipes.common.component;

import com.talvevo.recipes.old_activities.BaseDrawerDaggerActivity;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class BaseActivityFactory<T extends BaseDrawerDaggerActivity> implements Factory<BaseDrawerDaggerActivity> {
  private final BaseDrawerActivityInjector<T> module;

  private final Provider<T> provider;

  private BaseActivityFactory(BaseDrawerActivityInjector<T> module, Provider<T> provider) {
    this.module = module;
    this.provider = provider;
  }

  @Override
  public BaseDrawerDaggerActivity get() {
    BaseDrawerDaggerActivity activity = provider.get();
    // A null from the provider stops here with a NullPointerException instead of reaching the
    // class being injected.
    return (BaseDrawerDaggerActivity) Preconditions.checkNotNull((activity), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static <T extends BaseDrawerDaggerActivity> BaseActivityFactory<T> create(BaseDrawerActivityInjector<T> module,
        Provider<T> provider) {
    return new BaseActivityFactory<T>(module, provider);
  }
}
