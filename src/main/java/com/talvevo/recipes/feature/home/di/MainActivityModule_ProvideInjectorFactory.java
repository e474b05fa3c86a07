/*
 * Exposes the main activity as the home screen's HomeContract.View by casting whatever the
 * activity provider returns.
 */
package com.talvevo.recipes.feature.home.di;

import com.talvevo.recipes.feature.home.HomeContract;
import com.talvevo.recipes.feature.home.ui.MainActivity;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MainActivityModule_ProvideInjectorFactory implements Factory<HomeContract.View> {
  private final AppInviteModule module;

  private final Provider<MainActivity> activityProvider;

  public MainActivityModule_ProvideInjectorFactory(
      AppInviteModule module, Provider<MainActivity> activityProvider) {
    this.module = module;
    this.activityProvider = activityProvider;
  }

  @Override
  public HomeContract.View get() {
    // The provider is asked again on each get. A null activity throws a NullPointerException with
    // the message below, so get never returns null.
    MainActivity activity = activityProvider.get();
    return Preconditions.checkNotNull(
        (HomeContract.View) activity,
        "Cannot return null from a non-@Nullable @Provides method");
  }

}
