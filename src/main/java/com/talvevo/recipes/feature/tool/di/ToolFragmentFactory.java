package com.talvevo.recipes.feature.tool.di;

import com.talvevo.recipes.feature.tool.ToolsContract.ToolsView;
import com.talvevo.recipes.feature.tool.ui.ToolsActivity;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Supplies the ToolsActivity itself as the ToolsView, so the activity must implement that
 * interface.
 */
public final class ToolFragmentFactory implements Factory<ToolsView> {
  private final ToolsComponent module;

  private final Provider<ToolsActivity> activityProvider;

  public ToolFragmentFactory(ToolsComponent module, Provider<ToolsActivity> activityProvider) {
    this.module = module;
    this.activityProvider = activityProvider;
  }

  @Override
  public ToolsView get() {
    ToolsActivity activity = activityProvider.get();
    // A null activity passes the cast and then throws NullPointerException with this message.
    return Preconditions.checkNotNull(
        (ToolsView) activity,
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
