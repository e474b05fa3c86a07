/*
 * Declares the RecentFragment injector subcomponent, whose nested Builder produces the
 * AndroidInjector that fills that fragment's dependencies.
 */
package com.talvevo.recipes.feature.home.di;

import com.talvevo.recipes.feature.home.recent.ui.RecentFragment;

import dagger.android.AndroidInjector;

public abstract class RecentFragmentBinding {

  public interface RecentFragmentSubcomponent extends AndroidInjector<RecentFragment> {

    abstract class Builder extends AndroidInjector.Builder<RecentFragment> {}
  }
}
