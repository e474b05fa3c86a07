package com.talvevo.recipes.feature.search.mapping

import com.talvevo.recipes.data.local.db.AppLocalDataSource
import com.talvevo.recipes.feature.search.model.SearchRecipeQuery
import com.talvevo.recipes.feature.search.model.SearchResultsWrapper
import com.talvevo.recipes.feature.search.viewmodel.SearchSuggestionViewModel
import io.reactivex.functions.Function
import kotlin.jvm.internal.Ref

class LocalSearchSource(
        val localDataSource: AppLocalDataSource) {

    private class HistoryMerger(
            private val suggestions: Ref.ObjectRef<List<SearchSuggestionViewModel>>,
            private val results: List<SearchRecipeQuery>
    ) : Function<Any, Any> {
        override fun apply(historyResult: Any): Any {
            val historySuggestions = historyResult as List<SearchRecipeQuery>
            val historySearch = historySuggestions.map {
                SearchSuggestionViewModel(it.recipeName,
                        SearchSuggestionViewModel.SearchSuggestionType.HISTORY)
            }
            // History goes first, reversed, so distinctBy keeps the history entry when the same
            // name is also a suggestion.
            val mappedList = historySearch.asReversed() + suggestions.element
            // Writes back into the shared ref so later readers see the merged list.
            suggestions.element = mappedList.distinctBy {
                it.recipeName
            }
            return SearchResultsWrapper(results, suggestions.element)
        }
    }

    /**
     * Any error still yields the results, just without suggestions.
     */
    private class ErrorFallbackMapper(private val results: List<SearchRecipeQuery>) : Function<Throwable, Any> {
        override fun apply(throwable: Throwable): Any {
            return SearchResultsWrapper(results)
        }
    }
}
