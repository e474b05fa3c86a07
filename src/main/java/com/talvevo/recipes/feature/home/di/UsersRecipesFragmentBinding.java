/*
 * Declares the UsersRecipesFragment injector subcomponent, whose nested Builder produces the
 * AndroidInjector that fills that fragment's dependencies.
 */
package com.talvevo.recipes.feature.home.di;

import com.talvevo.recipes.feature.home.usersrecipes.ui.UsersRecipesFragment;

import dagger.android.AndroidInjector;

public abstract class UsersRecipesFragmentBinding {

  public interface UsersRecipesFragmentSubcomponent extends AndroidInjector<UsersRecipesFragment> {

    abstract class Builder extends AndroidInjector.Builder<UsersRecipesFragment> {}
  }
}
