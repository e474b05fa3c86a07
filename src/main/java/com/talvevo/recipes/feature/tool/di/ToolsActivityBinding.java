package com.talvevo.recipes.feature.tool.di;

import com.talvevo.recipes.feature.tool.ui.ToolsActivity;

import dagger.android.AndroidInjector;

public abstract class ToolsActivityBinding {

  /**
   * Injector for ToolsActivity; Builder creates it from the activity instance.
   */
  public interface ToolsActivitySubcomponent extends AndroidInjector<ToolsActivity> {

    abstract class Builder extends AndroidInjector.Builder<ToolsActivity> {
    }
  }
}
