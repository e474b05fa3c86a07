/*
 * Supplies the Activity for injection by taking the ToolsActivity from its provider and returning
 * it upcast. A null from the provider throws NullPointerException with the quoted message.
 */
package com.talvevo.recipes.feature.tool.di;

import android.app.Activity;

import com.talvevo.recipes.feature.tool.ui.ToolsActivity;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ActivityFactory implements Factory<Activity> {
  private final ToolsModule module;

  private final Provider<ToolsActivity> activityProvider;

  public ActivityFactory(ToolsModule module, Provider<ToolsActivity> activityProvider) {
    this.module = module;
    this.activityProvider = activityProvider;
  }

  @Override
  public Activity get() {
    // Each get asks the provider again, so whether the same activity comes back depends on how
    // that provider is scoped.
    ToolsActivity activity = activityProvider.get();
    return Preconditions.checkNotNull(
        (Activity) activity,
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
