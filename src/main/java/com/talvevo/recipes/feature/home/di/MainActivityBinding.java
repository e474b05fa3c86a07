/*
 * Declares the MainActivity injector subcomponent, whose nested Builder produces the
 * AndroidInjector that fills the activity's dependencies.
 */
package com.talvevo.recipes.feature.home.di;

import com.talvevo.recipes.feature.home.ui.MainActivity;

import dagger.android.AndroidInjector;

public abstract class MainActivityBinding {

  public interface MainActivitySubcomponent extends AndroidInjector<MainActivity> {

    abstract class Builder extends AndroidInjector.Builder<MainActivity> {}
  }
}
