/*
 * Holds the local, remote and scheduler dependencies for the category feature. RecipeSaver turns a
 * recipe list into a Completable that stores those recipes through the local recipe DAO.
 */
package com.talvevo.recipes.feature.category.repository

import com.talvevo.recipes.common.scheduler.SchedulerProvider
import com.talvevo.recipes.data.db.RecipeRepository
import com.talvevo.recipes.data.local.db.AppLocalDataSource
import com.talvevo.recipes.data.model.Recipe
import io.reactivex.Completable
import io.reactivex.functions.Action
import io.reactivex.functions.Function

class CategoryRepository(
    internal val localDataSource: AppLocalDataSource,
    val remoteDataSource: RecipeRepository,
    val schedulerProvider: SchedulerProvider
) {
	class RecipeSaver(private val categoryRepository: CategoryRepository) : Function<List<Recipe>, Completable> {

		override fun apply(recipes: List<Recipe>): Completable {
			// fromAction runs the insert only when the Completable is subscribed, and an exception
			// from insertRecipes reaches subscribers as onError.
			return Completable.fromAction(Action { categoryRepository.localDataSource.getRecipeDao().insertRecipes(recipes) })
		}
	}
}
