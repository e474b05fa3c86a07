package com.talvevo.recipes.feature.home.popular.domain

import com.talvevo.recipes.common.scheduler.SchedulerProvider
import com.talvevo.recipes.data.db.RecipeRepository
import com.talvevo.recipes.data.local.db.AppLocalDataSource
import com.talvevo.recipes.data.model.RecipeStats
import io.reactivex.b_2
import io.reactivex.functions.Function

class PopularRecipesRepository(
    val localDataSource: AppLocalDataSource,
    private val remoteDataSource: RecipeRepository,
    private val schedulerProvider: SchedulerProvider
) {

    /**
     * Stats come from the remote source and are then handed to SaveRecipesFunction to be stored
     * locally.
     */
    fun refreshRecipes() =
        remoteDataSource.fetchRecipeStats()
            .a(schedulerProvider.io())
            .b(SaveRecipesFunction(this))

    class SaveRecipesFunction(private val repository: PopularRecipesRepository) :
        Function<List<RecipeStats>, b_2> {
        override fun apply(t: List<RecipeStats>): b_2 =
            b_2.a {
                // The whole fetched list goes to insertStats in one call, even when it is empty.
                repository.localDataSource.getRecipeStatsDao().insertStats(t)
            }
    }
}
