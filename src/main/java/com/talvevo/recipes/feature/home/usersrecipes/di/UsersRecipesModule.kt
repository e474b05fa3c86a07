/*
 * Defines UsersRecipesModule as a BaseFragmentInjector bound to UsersRecipesFragment, adding no
 * members of its own.
 */
package com.talvevo.recipes.feature.home.usersrecipes.di

import com.talvevo.recipes.common.component.BaseFragmentInjector
import com.talvevo.recipes.feature.home.usersrecipes.ui.UsersRecipesFragment

class UsersRecipesModule: BaseFragmentInjector<UsersRecipesFragment>()
