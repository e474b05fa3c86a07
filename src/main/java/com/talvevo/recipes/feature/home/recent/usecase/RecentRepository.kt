/*
 * Fetches recent recipes from the remote source and inserts them into the local database. The
 * whole step is exposed as one Completable that completes after the insert, and nothing runs until
 * the caller subscribes.
 */
package com.talvevo.recipes.feature.home.recent.usecase

import com.talvevo.recipes.common.scheduler.SchedulerProvider
import com.talvevo.recipes.data.db.RecipeRepository
import com.talvevo.recipes.data.local.db.AppLocalDataSource
import com.talvevo.recipes.data.model.Recipe
import io.reactivex.Completable
import io.reactivex.functions.Action
import io.reactivex.functions.Function

class RecentRepository(
        private val localDataSource: AppLocalDataSource,
        private val remoteDataSource: RecipeRepository,
        private val schedulerProvider: SchedulerProvider
) {

    fun fetchAndCache(): Completable {
        // The fetch runs on the computation scheduler and its result is delivered on io, so the
        // database insert in SaveRecipesMapper runs on an io thread.
        return remoteDataSource.fetchRecentRecipes()
                .subscribeOn(schedulerProvider.computation())
                .observeOn(schedulerProvider.io())
                .flatMapCompletable(SaveRecipesMapper())
    }

    private inner class SaveRecipesMapper : Function<List<Recipe>, Completable> {
        override fun apply(recipeList: List<Recipe>): Completable {
            // fromAction defers the insert until subscription; an exception from insertRecipes
            // becomes an error of the returned Completable.
            return Completable.fromAction(Action {
                with(localDataSource.getRecipeDao()) {
                    insertRecipes(recipeList)
                }
            })
        }
    }

}
