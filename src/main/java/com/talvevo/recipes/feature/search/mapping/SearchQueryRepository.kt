/*
 * Saves search queries into the local search history and keeps it capped. saveSearchQuery first
 * loads all stored searches, then SearchHistoryTrimmer decides whether to delete an entry before
 * inserting the new one. Both DAO writes run inside Completable actions, so nothing is written
 * until the returned Completable is subscribed.
 */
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

    fun saveSearchQuery(query: String): Completable {
        return recipeSearchQueriesDao
                .getSearches()
                .flatMapCompletable(SearchHistoryTrimmer(query))
    }

    /**
     * Declared as an inner class so it can use the outer DAO. The entry deleted is whichever one
     * the DAO returned at index 0.
     */
    private inner class SearchHistoryTrimmer(val query: String) : Function<List<SearchRecipeQuery>, CompletableSource> {
        override fun apply(searchQueryList: List<SearchRecipeQuery>): CompletableSource {
            // At 100 entries the oldest stored entry is deleted before the new query is saved.
            // Below 100, the query is saved. Both paths save the query trimmed.
            return if (searchQueryList.size == 100) {
                // Only a size of exactly 100 triggers the delete; with more than 100 entries the
                // query is inserted without deleting anything.
                Completable.fromAction {
                    recipeSearchQueriesDao.deleteSearch(searchQueryList[0])
                    recipeSearchQueriesDao.insertSearch(SearchRecipeQuery(query.trim()))
                }
            } else {
                Completable.fromAction {
                    recipeSearchQueriesDao.insertSearch(SearchRecipeQuery(query.trim()))
                }
            }

        }
    }
}
