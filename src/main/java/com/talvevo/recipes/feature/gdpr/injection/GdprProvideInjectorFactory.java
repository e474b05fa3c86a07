package com.talvevo.recipes.feature.gdpr.injection;

import com.talvevo.recipes.feature.gdpr.GdprContract;
import com.talvevo.recipes.feature.gdpr.ui.GdprActivity;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Exposes the same GdprActivity as GdprContract.View2, taking it from the provider on every get
 * call.
 */
public final class GdprProvideInjectorFactory implements Factory<GdprContract.View2> {
  private final GdprActivityComponent module;

  private final Provider<GdprActivity> activityProvider;

  public GdprProvideInjectorFactory(
      GdprActivityComponent module, Provider<GdprActivity> activityProvider) {
    this.module = module;
    this.activityProvider = activityProvider;
  }

  @Override
  public GdprContract.View2 get() {
    GdprActivity activity = activityProvider.get();
    // A non-View2 activity fails the cast. A null one passes it and then throws
    // NullPointerException.
    return Preconditions.checkNotNull(
        (GdprContract.View2) activity,
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
