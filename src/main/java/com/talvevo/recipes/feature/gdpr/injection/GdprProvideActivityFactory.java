/*
 * Hands out the GdprActivity from its provider typed as Activity, rejecting null.
 */
package com.talvevo.recipes.feature.gdpr.injection;

import android.app.Activity;

import com.talvevo.recipes.feature.gdpr.di.GdprModule;
import com.talvevo.recipes.feature.gdpr.ui.GdprActivity;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class GdprProvideActivityFactory implements Factory<Activity> {
  private final GdprModule module;

  private final Provider<GdprActivity> activityProvider;

  public GdprProvideActivityFactory(
      GdprModule module, Provider<GdprActivity> activityProvider) {
    this.module = module;
    this.activityProvider = activityProvider;
  }

  @Override
  public Activity get() {
    // Each get call asks the provider afresh; no instance is cached in this factory.
    GdprActivity activity = activityProvider.get();
    // A null activity makes checkNotNull throw NullPointerException with this message.
    return Preconditions.checkNotNull(
        activity,
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
