/*
 * Drives the search screen. Each entry point decides whether a query is saved, whether results
 * come with suggestions and whether they are held back, and then hands off to performSearch.
 * performSearch cancels the previous search, shows a start state for blank queries, and otherwise
 * searches on the io scheduler and renders on the ui scheduler. With suggestions, the result names
 * become SEARCH suggestions that are merged with the stored search history.
 */
package com.talvevo.recipes.feature.search.presenter

import com.talvevo.recipes.R
import com.talvevo.recipes.base.BasePresenter
import com.talvevo.recipes.common.scheduler.SchedulerProvider
import com.talvevo.recipes.feature.search.SearchContract.View
import com.talvevo.recipes.feature.search.filters.local.SearchFiltersLocalDataSource
import com.talvevo.recipes.feature.search.model.SearchResultsWrapper
import com.talvevo.recipes.feature.search.mapping.LocalSearchSource
import com.talvevo.recipes.feature.search.mapping.RecipeSearchRepository
import com.talvevo.recipes.feature.search.mapping.SearchQueryRepository
import com.talvevo.recipes.feature.search.viewmodel.SearchSuggestionViewModel
import com.talvevo.recipes.feature.search.viewmodel.SearchSuggestionViewModel.SearchSuggestionType
import io.reactivex.Single
import kotlin.jvm.internal.Ref
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Action
import io.reactivex.functions.Consumer
import java.util.concurrent.TimeUnit

class SearchPresenter(view: View,
                      private val searchRecipesUseCase: RecipeSearchRepository,
                      private val fetchSearchSuggestionsUseCase: LocalSearchSource,
                      private val storeRecipeQueryUseCase: SearchQueryRepository,
                      val searchFiltersLocalDataSource: SearchFiltersLocalDataSource,
                      private val schedulerProvider: SchedulerProvider) : BasePresenter<View>(view) {

    /**
     * Tracks the one search in flight; performSearch disposes it first, so only the newest query's
     * result reaches the view.
     */
    private var searchDisposable: Disposable? = null

    /**
     * Passes withSuggestions = true and delayed = true by position.
     */
    fun search(query: String) {
        performSearch(query, true, true)
    }

    /**
     * Saves the query, closes the suggestion UI and runs an immediate search without suggestions.
     * setSearchText runs while the text watcher is detached.
     */
    fun submitQuery(query: String) {
        storeQuery(query)
        model.fadeOutSuggestionOverlay()
        model.hideKeyboard()
        model.refreshOptionsMenu()
        model.clearSearchFocus()
        model.removeSearchTextWatcher()
        model.setSearchText(query)
        model.addSearchTextWatcher()
        performSearch(query, delayed = false, withSuggestions = false)
    }

    /**
     * Does the same query saving and UI teardown as submitQuery, but doesn't change the text or
     * search.
     */
    fun clearSearch(query: String) {
        storeQuery(query)
        model.fadeOutSuggestionOverlay()
        model.hideKeyboard()
        model.refreshOptionsMenu()
        model.clearSearchFocus()
    }

    /**
     * Sets the text with the watcher still attached, then searches with suggestions and the 400 ms
     * hold-back.
     */
    fun onSuggestionSelected(query: String) {
        model.setSearchText(query)
        performSearch(query, delayed = true, withSuggestions = true)
    }

    /**
     * A null query does nothing; a non-null one is never delayed, and suggestions follow
     * withSuggestions.
     */
    fun searchQuery(query: String?, withSuggestions: Boolean) {
        query?.let {
            performSearch(it, withSuggestions, false)
        }
    }

    fun searchIf(shouldSearch: Boolean, query: String) {
        if (!shouldSearch) {
            return
        }

        performSearch(query, withSuggestions = false, delayed = false)
    }

    private fun performSearch(query: String, withSuggestions: Boolean, delayed: Boolean) {
        searchDisposable?.dispose()
        // Blank includes whitespace-only text such as "  ", which shows the start state without
        // calling the repository.
        if (query.isBlank()) {
            model.fadeOutSuggestionOverlay()
            model.refreshOptionsMenu()
            model.disableToolbarScrolling()
            model.showEmptyState(R.drawable.ic_search_for_results,
                    R.string.search_start_title, R.string.search_start_text)
            return
        }

        // delayed holds back the result, not the request: the search runs first, and the wrapper
        // is emitted 400 ms later, a window in which a newer call can still dispose it.
        val disposable: Disposable = searchRecipesUseCase
                .searchRecipes(query)
                .flatMap { searchResults ->
                    if (!withSuggestions) {
                        // The wrapper's suggestions default to empty, so the success branch skips
                        // showSearchSuggestions.
                        Single.just(SearchResultsWrapper(searchResults = searchResults))
                    } else {
                        // Map the search results to a list of suggestions by taking the
                        // recipe names and creating a search suggestion for each recipe
                        val searchSuggestions = Ref.ObjectRef<List<SearchSuggestionViewModel>>()
                        // Creates one SEARCH suggestion per result, named after the recipe; e.g.
                        // three results give three suggestions.
                        searchSuggestions.element = searchResults.map { recipe ->
                            SearchSuggestionViewModel(recipe.name, SearchSuggestionType.SEARCH)
                        }

                        // Only errors from the history read reach onErrorReturn here; a failing
                        // searchRecipes bypasses it and goes to the error consumer.
                        fetchSearchSuggestionsUseCase.localDataSource
                                .getSearchHistoryDao()
                                .getSearches()
                                .map(LocalSearchSource.HistoryMerger(searchSuggestions, searchResults))
                                // Fall back to the plain results when stored suggestions can't be read
                                .onErrorReturn(LocalSearchSource.ErrorFallbackMapper(searchResults))
                    }
                }
                .delay(if (delayed) 400L else 0, TimeUnit.MILLISECONDS, schedulerProvider.io())
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.ui())
                .subscribe(Consumer {
                    // Non-empty results enable toolbar scrolling and show the results, plus
                    // suggestions when there are any. Empty results fade the overlay, refresh the
                    // menu and show the no-results state.
                    when {
                        it.searchResults.isNotEmpty() -> {
                            model.enableToolbarScrolling()
                            model.showSearchResults(it.searchResults)
                            if (it.searchSuggestions.isNotEmpty()) {
                                model.showSearchSuggestions(it.searchSuggestions)
                            }
                        }
                        else -> {
                            model.disableToolbarScrolling()

                            model.fadeOutSuggestionOverlay()
                            model.refreshOptionsMenu()
                            model.showEmptyState(R.drawable.ic_search_no_result,
                                    R.string.search_no_results_title, R.string.search_no_results_text)
                        }
                    }
                }, Consumer {
                    // Any search error shows the same start state as a blank query, but leaves the
                    // overlay and options menu unchanged.
                    model.disableToolbarScrolling()
                    model.showEmptyState(R.drawable.ic_search_for_results,
                            R.string.search_start_title, R.string.search_start_text)
                })
        searchDisposable = disposable
        addDisposable(disposable)
    }

    /**
     * Saves the query without waiting on the result: completion does nothing and errors are only
     * printed. It isn't stored in searchDisposable, so performSearch never cancels it.
     */
    private fun storeQuery(query: String) {
        val disposable: Disposable = storeRecipeQueryUseCase
                .saveSearchQuery(query)
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.ui())
                .subscribe(EmptyAction, PrintStackTraceConsumer)
        addDisposable(disposable)
    }

    private object EmptyAction : Action {
        override fun run() {}
    }

    private object PrintStackTraceConsumer : Consumer<Throwable> {
        override fun accept(throwable: Throwable) {
            throwable.printStackTrace()
        }

    }

}
