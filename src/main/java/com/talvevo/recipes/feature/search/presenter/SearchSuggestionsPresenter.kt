package com.talvevo.recipes.feature.search.presenter

import com.talvevo.recipes.base.BasePresenter
import com.talvevo.recipes.feature.search.ResultsContract
import com.talvevo.recipes.feature.search.viewmodel.SearchSuggestionViewModel

class SearchSuggestionsPresenter(view: ResultsContract.ResultsView) : BasePresenter<ResultsContract.ResultsView>(view) {

    /**
     * Not changed anywhere in this class.
     */
    var suggestionsVisible = true

    /**
     * Set by the overlay between touch gestures, so the keyboard is hidden once per scroll.
     */
    var canHideKeyboard = false

    fun showSuggestions(suggestions: List<SearchSuggestionViewModel>) {
        // An empty list hides the results view instead of showing an empty list.
        if (suggestions.isNotEmpty()) {
            model.showLoading()
            model.showResults(suggestions)
        } else {
            model.hideResults()
        }
    }

}
