/*
 * Builds the popular-recipes stream from locally stored stats. Each time the stats emit, the
 * recipe ids are paired with the stats and the matching recipes are loaded. Each recipe then gets
 * its favourites count from its stat, and the list is sorted by that count. Because flatMapSingle
 * is used, every new stats emission starts a fresh recipe lookup, and the results are merged into
 * one Flowable.
 */
package com.talvevo.recipes.feature.home.popular.domain

import com.talvevo.recipes.common.scheduler.SchedulerProvider
import com.talvevo.recipes.data.local.db.AppLocalDataSource
import com.talvevo.recipes.data.model.RecipeStats
import com.talvevo.recipes.feature.home.popular.model.PopularRecipeViewModel
import io.reactivex.Flowable
import io.reactivex.Single
import io.reactivex.functions.Function

class PopularRecipesInteractor(
    val localDataSource: AppLocalDataSource,
    val schedulerProvider: SchedulerProvider
) {

    // Pairs the recipe ids with the stats they were taken from.
    /**
     * Stored stats, joined with their recipes and sorted by favourites count.
     */
    fun getPopularRecipes(): Flowable<List<PopularRecipeViewModel>> =
        localDataSource.getRecipeStatsDao().getAllStats()
            .map(StatsIdMapper)
            .flatMapSingle(RecipesWithStatsMapper(this))

    /**
     * Keeps the full stats list next to the ids, so the later join can read counts without
     * querying the stats again.
     */
    object StatsIdMapper : Function<List<RecipeStats>, Pair<List<String>, List<RecipeStats>>> {
        override fun apply(t: List<RecipeStats>): Pair<List<String>, List<RecipeStats>> {
            return t.map { it.recipeId } to t
        }
    }

    class RecipesWithStatsMapper(private val interactor: PopularRecipesInteractor) :
        Function<Pair<List<String>, List<RecipeStats>>, Single<List<PopularRecipeViewModel>>> {
        override fun apply(t: Pair<List<String>, List<RecipeStats>>): Single<List<PopularRecipeViewModel>> {
            return interactor.localDataSource.getRecipeDao()
                .getRecipesByIds(t.first)
                .map { recipes ->
                    val stats = t.second
                    // The join scans the stats once per recipe. A recipe with no stat gets 0, and
                    // if ids repeat, the first match wins. Example: stats (a,5),(b,2) and recipes
                    // b,a,c give counts 2,5,0, which sort to a,b,c.
                    recipes
                        .map { item ->
                            val favoritesCount =
                                stats.find { it.recipeId == item.id }?.favCount ?: 0L

                            PopularRecipeViewModel(
                                item.id,
                                item.name,
                                item.time,
                                item.imageUrl,
                                item.imageRatio,
                                item.difficulty,
                                item.categories,
                                favoritesCount
                            )
                        }
                        .sortedWith(FavoritesCountComparator())
                }
        }
    }

    // Orders by favorites count, highest first.
    class FavoritesCountComparator : Comparator<PopularRecipeViewModel> {
        /**
         * Swapping rhs and lhs reverses the natural order. sortedWith is stable, so recipes with
         * equal counts keep the order the recipe query returned.
         */
        override fun compare(lhs: PopularRecipeViewModel, rhs: PopularRecipeViewModel) =
            rhs.favoritesCount.compareTo(lhs.favoritesCount)
    }
}
