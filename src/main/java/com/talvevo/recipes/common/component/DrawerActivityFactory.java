/*
 * Exposes the current drawer activity as a lifecycle listener to the injection graph. It takes the
 * activity from the provider and casts it to LifecycleCallbacks.LifecycleListener. The private
 * constructor means instances come only from the static create method.
 */
package com.talvevo.recipes.common.component;

import com.talvevo.recipes.common.LifecycleCallbacks;
import com.talvevo.recipes.old_activities.BaseDrawerDaggerActivity;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class DrawerActivityFactory<T extends BaseDrawerDaggerActivity> implements Factory<LifecycleCallbacks.LifecycleListener> {
  private final BaseDrawerActivityInjector<T> module;

  private final Provider<BaseDrawerDaggerActivity> provider;

  private DrawerActivityFactory(BaseDrawerActivityInjector<T> module, Provider<BaseDrawerDaggerActivity> provider) {
    this.module = module;
    this.provider = provider;
  }

  @Override
  public LifecycleCallbacks.LifecycleListener get() {
    BaseDrawerDaggerActivity activity = provider.get();
    // If the activity does not implement LifecycleListener, the cast throws ClassCastException. A
    // null activity passes the cast and is then rejected by checkNotNull.
    return (LifecycleCallbacks.LifecycleListener) Preconditions.checkNotNull((LifecycleCallbacks.LifecycleListener) activity, "Cannot return null from a non-@Nullable @Provides method");
  }

  public static <T extends BaseDrawerDaggerActivity> DrawerActivityFactory<T> create(BaseDrawerActivityInjector<T> module,
        Provider<BaseDrawerDaggerActivity> provider) {
    return new DrawerActivityFactory<T>(module, provider);
  }
}
