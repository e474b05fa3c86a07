/*
 * Supplies favourite recipes from the local database as UserRecipeViewModel lists. fetch takes the
 * DAO's Flowable and maps every emitted list through RecipeToUserRecipeMapper, so each emission
 * becomes a freshly mapped list in the same order.
 */
package com.talvevo.recipes.feature.home.usersrecipes.interactor

import com.talvevo.recipes.data.local.db.AppLocalDataSource
import com.talvevo.recipes.data.model.Gender
import com.talvevo.recipes.data.model.Recipe
import com.talvevo.recipes.feature.home.usersrecipes.model.UserRecipeViewModel

import io.reactivex.Flowable
import io.reactivex.functions.Function

class UsersRecipesInteractor(private val localDataSource: AppLocalDataSource) {

    fun fetch(): Flowable<List<UserRecipeViewModel>> {
        return localDataSource.getRecipeDao().getFavoriteRecipes().map(RecipeToUserRecipeMapper)
    }

    /**
     * A stateless singleton, so one instance serves every fetch.
     */
    object RecipeToUserRecipeMapper: Function<List<Recipe>, List<UserRecipeViewModel>> {
        override fun apply(recipes: List<Recipe>): List<UserRecipeViewModel> {
            return recipes.map {
                val builder = UserRecipeViewModel.Builder()
                builder.id = it.id
                builder.name = it.name
                builder.imageUrl = it.imageUrl
                builder.imageRatio = it.imageRatio
                builder.senderNickname = it.senderNickname
                // A null sender gender becomes NOT_SPECIFIED. Two recipes, the second with no
                // gender, yield two items, and the second item is NOT_SPECIFIED. An empty list
                // maps to an empty list.
                builder.senderGender = it.senderGender ?: Gender.NOT_SPECIFIED
                UserRecipeViewModel(builder)
            }
        }


    }
}
