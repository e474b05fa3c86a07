package com.talvevo.recipes.feature.gdpr.injection;

import com.talvevo.recipes.feature.gdpr.GdprContract;
import com.talvevo.recipes.feature.gdpr.di.GdprModule;
import com.talvevo.recipes.feature.gdpr.ui.GdprActivity;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Exposes the same GdprActivity as GdprContract.View, taking it from the provider on every get
 * call.
 */
public final class GdprProvideInjectorFactory implements Factory<GdprContract.View> {
  private final GdprModule module;

  private final Provider<GdprActivity> activityProvider;

  public GdprProvideInjectorFactory(
      GdprModule module, Provider<GdprActivity> activityProvider) {
    this.module = module;
    this.activityProvider = activityProvider;
  }

  @Override
  public GdprContract.View get() {
    GdprActivity activity = activityProvider.get();
    // A non-View activity fails the cast. A null one passes it and then throws
    // NullPointerException.
    return Preconditions.checkNotNull(
        (GdprContract.View) activity,
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
