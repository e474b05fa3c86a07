/*
 * Declares what a results view must support: showing or hiding suggestions and a loading state,
 * and setting alpha, shift, background colour and visibility.
 */
package com.talvevo.recipes.feature.search

import com.talvevo.recipes.feature.search.viewmodel.SearchSuggestionViewModel

interface ResultsContract {

    interface ResultsView {

        fun hideResults()

        fun showResults(results: List<SearchSuggestionViewModel>)

        fun setAlphaAndShift(alpha: Float, shift: Int)

        fun showLoading()

        fun hideLoading()

        fun setAlphaOnFadeAbleView(alpha: Float)

        fun setLayoutBackgroundColor(color: Int)

        fun setLayoutVisibility(visibility: Int)
    }
}
