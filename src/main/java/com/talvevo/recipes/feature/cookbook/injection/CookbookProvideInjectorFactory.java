package com.talvevo.recipes.feature.cookbook.injection;

import com.talvevo.recipes.feature.cookbook.CookbookContract;
import com.talvevo.recipes.feature.cookbook.ui.CookbookActivity;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Exposes the same CookbookActivity as CookbookContract.View2, taking it from the provider on
 * every get call.
 */
public final class CookbookProvideInjectorFactory implements Factory<CookbookContract.View2> {
  private final CookbookActivityComponent module;

  private final Provider<CookbookActivity> activityProvider;

  public CookbookProvideInjectorFactory(
      CookbookActivityComponent module, Provider<CookbookActivity> activityProvider) {
    this.module = module;
    this.activityProvider = activityProvider;
  }

  @Override
  public CookbookContract.View2 get() {
    CookbookActivity activity = activityProvider.get();
    // An activity that does not implement View2 fails the cast. A null one passes the cast and
    // then throws NullPointerException.
    return Preconditions.checkNotNull(
        (CookbookContract.View2) activity,
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
