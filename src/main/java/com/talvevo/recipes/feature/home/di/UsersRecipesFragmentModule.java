package com.talvevo.recipes.feature.home.di;

import com.talvevo.recipes.feature.home.usersrecipes.ui.UsersRecipesFragment;

import dagger.android.AndroidInjector;

public abstract class UsersRecipesFragmentModule {

  /**
   * Injector for UsersRecipesFragment. Its Builder takes the fragment as the seed instance.
   */
  public interface Subcomponent extends AndroidInjector<UsersRecipesFragment> {

    abstract class Builder extends AndroidInjector.Builder<UsersRecipesFragment> {}
  }
}
