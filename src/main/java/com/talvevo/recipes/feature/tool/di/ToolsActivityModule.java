package com.talvevo.recipes.feature.tool.di;

import com.talvevo.recipes.feature.tool.ui.ToolsActivity;

import dagger.android.AndroidInjector;

public abstract class ToolsActivityModule {

  /**
   * Injector for ToolsActivity; BaseBuilder creates it from the activity instance.
   */
  public interface Builder extends AndroidInjector<ToolsActivity> {

    abstract class BaseBuilder extends AndroidInjector.Builder<ToolsActivity> {
    }
  }
}
