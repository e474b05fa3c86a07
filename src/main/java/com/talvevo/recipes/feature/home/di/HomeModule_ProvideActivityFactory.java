/*
 * Hands out the main activity as a plain Activity. get takes the activity from the provider,
 * widens its type, and rejects null with a NullPointerException.
 */
package com.talvevo.recipes.feature.home.di;

import android.app.Activity;

import com.talvevo.recipes.feature.home.ui.MainActivity;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class HomeModule_ProvideActivityFactory implements Factory<Activity> {
  private final AppInviteModule module;

  private final Provider<MainActivity> activityProvider;

  public HomeModule_ProvideActivityFactory(
      AppInviteModule module, Provider<MainActivity> activityProvider) {
    this.module = module;
    this.activityProvider = activityProvider;
  }

  @Override
  public Activity get() {
    // The provider is asked on every call, so whether calls return the same activity rests on it.
    MainActivity activity = activityProvider.get();
    return Preconditions.checkNotNull(
        (Activity) activity,
        "Cannot return null from a non-@Nullable @Provides method");
  }

}
