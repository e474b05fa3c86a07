/*
 * Pairs search result rows with suggestions; suggestions default to empty, which SearchPresenter
 * treats as nothing to show.
 */
package com.talvevo.recipes.feature.search.model

import com.talvevo.recipes.feature.search.viewmodel.SearchRecipeViewModel
import com.talvevo.recipes.feature.search.viewmodel.SearchSuggestionViewModel

data class SearchResultsWrapper(
        val searchResults: List<SearchRecipeViewModel>,
        val searchSuggestions: List<SearchSuggestionViewModel> = emptyList())
