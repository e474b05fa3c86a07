/*
 * Declares the TopBannerFragment injector subcomponent, whose nested Builder produces the
 * AndroidInjector that fills that fragment's dependencies.
 */
package com.talvevo.recipes.feature.home.di;

import com.talvevo.recipes.feature.home.topbanner.ui.TopBannerFragment;

import dagger.android.AndroidInjector;

public abstract class TopBannerFragmentBinding {

  public interface TopBannerFragmentSubcomponent extends AndroidInjector<TopBannerFragment> {

    abstract class Builder extends AndroidInjector.Builder<TopBannerFragment> {}
  }
}
