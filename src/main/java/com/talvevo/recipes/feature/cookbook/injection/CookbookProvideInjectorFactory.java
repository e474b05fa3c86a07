package com.talvevo.recipes.feature.cookbook.injection;

import com.talvevo.recipes.feature.cookbook.CookbookContract;
import com.talvevo.recipes.feature.cookbook.ui.CookbookActivity;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import com.talvevo.recipes.feature.cookbook.di.CookbookModule;

/**
 * Exposes the same CookbookActivity as CookbookContract.View, taking it from the provider on
 * every get call.
 */
public final class CookbookProvideInjectorFactory implements Factory<CookbookContract.View> {
  private final CookbookModule module;

  private final Provider<CookbookActivity> activityProvider;

  public CookbookProvideInjectorFactory(
      CookbookModule module, Provider<CookbookActivity> activityProvider) {
    this.module = module;
    this.activityProvider = activityProvider;
  }

  @Override
  public CookbookContract.View get() {
    CookbookActivity activity = activityProvider.get();
    // An activity that does not implement View fails the cast. A null one passes the cast and
    // then throws NullPointerException.
    return Preconditions.checkNotNull(
        (CookbookContract.View) activity,
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
