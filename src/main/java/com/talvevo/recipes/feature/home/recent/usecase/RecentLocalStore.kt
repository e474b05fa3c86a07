/*
 * Reads recipes from the local database as a Flowable and turns each emitted list into
 * RecentRecipeViewModel items through the stateless RecipeMapper object, so every emission from
 * the DAO yields a freshly mapped list.
 */
package com.talvevo.recipes.feature.home.recent.usecase

import com.talvevo.recipes.data.local.db.AppLocalDataSource
import com.talvevo.recipes.data.model.Recipe
import com.talvevo.recipes.feature.home.recent.model.RecentRecipeViewModel
import io.reactivex.Flowable
import io.reactivex.functions.Function

class RecentLocalStore(val localDataSource: AppLocalDataSource) {

    fun getLocalAndMapped(): Flowable<List<RecentRecipeViewModel>> =
            localDataSource.getRecipeDao().getRecipes().map(RecipeMapper)

    object RecipeMapper : Function<List<Recipe>, List<RecentRecipeViewModel>> {
        // Copies each recipe field by field through a Builder, keeping list order and size; an
        // empty list maps to an empty list.
        override fun apply(recipeList: List<Recipe>): List<RecentRecipeViewModel> =
                recipeList.map { recipe ->
                    RecentRecipeViewModel(RecentRecipeViewModel.Builder().apply {
                        recipeId = recipe.id
                        title = recipe.name
                        cookTime = recipe.time
                        imageUrl = recipe.imageUrl
                        imageRatio = recipe.imageRatio
                        difficulty = recipe.difficulty
                        categories = recipe.categories
                    })
                }
    }

}
