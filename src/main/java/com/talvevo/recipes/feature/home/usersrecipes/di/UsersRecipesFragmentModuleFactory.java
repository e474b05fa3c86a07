/*
 * Supplies the users' recipes fragment wherever a RecipeListContract.View is needed, so the view
 * interface resolves to that fragment itself.
 */
package com.talvevo.recipes.feature.home.usersrecipes.di;

import com.talvevo.recipes.feature.home.usersrecipes.RecipeListContract;
import com.talvevo.recipes.feature.home.usersrecipes.ui.UsersRecipesFragment;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class UsersRecipesFragmentModuleFactory implements Factory<RecipeListContract.View> {
  private final UsersRecipesModule module;

  private final Provider<UsersRecipesFragment> fragment;

  public UsersRecipesFragmentModuleFactory(
      UsersRecipesModule module, Provider<UsersRecipesFragment> fragment) {
    this.module = module;
    this.fragment = fragment;
  }

  @Override
  public RecipeListContract.View get() {
    // The cast throws ClassCastException if the fragment does not implement the view interface. A
    // null fragment fails checkNotNull with this message.
    return Preconditions.checkNotNull((RecipeListContract.View) fragment.get(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
