/*
 * Supplies the CookbookActivity from its provider typed as a plain Activity, refusing null.
 */
package com.talvevo.recipes.feature.cookbook.injection;

import android.app.Activity;

import com.talvevo.recipes.feature.cookbook.ui.CookbookActivity;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import com.talvevo.recipes.feature.cookbook.di.CookbookModule;

public final class CookbookProvideActivityFactory implements Factory<Activity> {
  private final CookbookModule module;

  private final Provider<CookbookActivity> activityProvider;

  public CookbookProvideActivityFactory(
      CookbookModule module, Provider<CookbookActivity> activityProvider) {
    this.module = module;
    this.activityProvider = activityProvider;
  }

  @Override
  public Activity get() {
    // The provider is asked again on every get call, so the result is whatever instance it yields
    // then; nothing is cached here.
    CookbookActivity activity = activityProvider.get();
    // checkNotNull throws NullPointerException with this message when the provider yields null.
    return Preconditions.checkNotNull(
        activity,
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
