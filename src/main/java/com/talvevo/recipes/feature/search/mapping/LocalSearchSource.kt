/*
 * Holds the local data source and two RxJava mapping functions that build a SearchResultsWrapper
 * from recipe results. HistoryMerger puts stored search history in front of the current
 * suggestions, reading and writing them through a shared Ref.ObjectRef. ErrorFallbackMapper turns
 * a failure into a wrapper that carries only the results.
 */
package com.talvevo.recipes.feature.search.mapping

import com.talvevo.recipes.data.local.db.AppLocalDataSource
import com.talvevo.recipes.feature.search.model.SearchRecipeQuery
import com.talvevo.recipes.feature.search.model.SearchResultsWrapper
import com.talvevo.recipes.feature.search.viewmodel.SearchRecipeViewModel
import com.talvevo.recipes.feature.search.viewmodel.SearchSuggestionViewModel
import io.reactivex.functions.Function
import kotlin.jvm.internal.Ref

class LocalSearchSource(
        val localDataSource: AppLocalDataSource) {

    class HistoryMerger(
            private val suggestions: Ref.ObjectRef<List<SearchSuggestionViewModel>>,
            private val results: List<SearchRecipeViewModel>
    ) : Function<List<SearchRecipeQuery>, SearchResultsWrapper> {
        /**
         * Builds HISTORY suggestions from the stored queries, merges them into the shared
         * suggestion list and wraps that list with the fixed results.
         */
        override fun apply(historyResult: List<SearchRecipeQuery>): SearchResultsWrapper {
            val historySuggestions = historyResult
            val historySearch = historySuggestions.map {
                SearchSuggestionViewModel(it.recipeName,
                        SearchSuggestionViewModel.SearchSuggestionType.HISTORY)
            }
            // History is reversed and placed first, and distinctBy keeps the first item for each
            // name, so history wins over a duplicate suggestion: history [a, b] and suggestions
            // [b, c] give [b, a, c].
            val mappedList = historySearch.asReversed() + suggestions.element
            // Writing back into the shared ref lets any other holder of the same ref see the
            // merged list.
            suggestions.element = mappedList.distinctBy {
                it.recipeName
            }
            return SearchResultsWrapper(results, suggestions.element)
        }
    }

    class ErrorFallbackMapper(private val results: List<SearchRecipeViewModel>) : Function<Throwable, SearchResultsWrapper> {
        /**
         * The throwable is dropped, so a failed history lookup still yields the search results.
         */
        override fun apply(throwable: Throwable): SearchResultsWrapper {
            return SearchResultsWrapper(results)
        }
    }
}
