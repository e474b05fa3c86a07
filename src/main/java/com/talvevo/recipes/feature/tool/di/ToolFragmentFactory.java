/*
 * Supplies ToolsContract.View by fetching the ToolsActivity from its provider and returning it as
 * that interface, so the activity itself serves as the view. A null from the provider throws with
 * the quoted message.
 */
package com.talvevo.recipes.feature.tool.di;

import com.talvevo.recipes.feature.tool.ToolsContract;
import com.talvevo.recipes.feature.tool.ui.ToolsActivity;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ToolFragmentFactory implements Factory<ToolsContract.View> {
  private final ToolsModule module;

  private final Provider<ToolsActivity> activityProvider;

  public ToolFragmentFactory(ToolsModule module, Provider<ToolsActivity> activityProvider) {
    this.module = module;
    this.activityProvider = activityProvider;
  }

  @Override
  public ToolsContract.View get() {
    ToolsActivity activity = activityProvider.get();
    // The cast fails at runtime if the activity does not implement ToolsContract.View, and
    // checkNotNull then rejects a null.
    return Preconditions.checkNotNull(
        (ToolsContract.View) activity,
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
