package com.talvevo.recipes.feature.search.mapping

import com.talvevo.recipes.data.local.db.AppLocalDataSource
import com.talvevo.recipes.feature.search.model.SearchRecipeQuery
import io.reactivex.Completable
import io.reactivex.CompletableSource
import io.reactivex.functions.Function

class SearchQueryRepository(
        private val localDataSource: AppLocalDataSource
) {

    private val recipeSearchQueriesDao = localDataSource
            .getSearchHistoryDao()

    /**
     * What gets written depends on the current size of the stored history.
     */
    fun saveSearchQuery(query: String): Completable {
        return recipeSearchQueriesDao
                .getSearches()
                .flatMapCompletable(SearchHistoryTrimmer(query))
    }

    private inner class SearchHistoryTrimmer(val query: String) : Function<List<SearchRecipeQuery>, CompletableSource> {
        override fun apply(searchQueryList: List<SearchRecipeQuery>): CompletableSource {
            // At exactly 100 entries, the first stored entry is inserted again before the delete.
            // Below or above 100, only the delete runs. Both paths pass the query trimmed.
            return if (searchQueryList.size == 100) {
                Completable.fromAction {
                    recipeSearchQueriesDao.insertSearch(searchQueryList[0])
                    recipeSearchQueriesDao.deleteSearch(SearchRecipeQuery(query.trim()))
                }
            } else {
                Completable.fromAction {
                    recipeSearchQueriesDao.deleteSearch(SearchRecipeQuery(query.trim()))
                }
            }

        }
    }
}
