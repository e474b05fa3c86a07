/*
 * Downloads recipe stats from the remote source and stores them in the local stats table.
 * refreshRecipes returns a Completable that completes once the insert has run. The observeOn(io)
 * call places SaveRecipesFunction, and so the database write, on the io scheduler.
 */
package com.talvevo.recipes.feature.home.popular.domain

import com.talvevo.recipes.common.scheduler.SchedulerProvider
import com.talvevo.recipes.data.db.RecipeRepository
import com.talvevo.recipes.data.local.db.AppLocalDataSource
import com.talvevo.recipes.data.model.RecipeStats
import io.reactivex.Completable
import io.reactivex.functions.Function

class PopularRecipesRepository(
    val localDataSource: AppLocalDataSource,
    private val remoteDataSource: RecipeRepository,
    private val schedulerProvider: SchedulerProvider
) {

    fun refreshRecipes() =
        remoteDataSource.fetchRecipeStats()
            .subscribeOn(schedulerProvider.io())
            .observeOn(schedulerProvider.io())
            .flatMapCompletable(SaveRecipesFunction(this))

    class SaveRecipesFunction(private val repository: PopularRecipesRepository) :
        Function<List<RecipeStats>, Completable> {
        // fromAction defers the insert until subscription, and any exception it throws becomes the
        // Completable's error.
        override fun apply(t: List<RecipeStats>): Completable =
            Completable.fromAction {
                repository.localDataSource.getRecipeStatsDao().insertStats(t)
            }
    }
}
