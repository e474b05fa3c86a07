/*
 * Declares the PopularFragment injector subcomponent, whose nested Builder produces the
 * AndroidInjector that fills that fragment's dependencies.
 */
package com.talvevo.recipes.feature.home.di;

import com.talvevo.recipes.feature.home.popular.ui.PopularFragment;

import dagger.android.AndroidInjector;

public abstract class PopularFragmentBinding {

  public interface PopularFragmentSubcomponent extends AndroidInjector<PopularFragment> {

    abstract class Builder extends AndroidInjector.Builder<PopularFragment> {}
  }
}
