/*
 * Pairs a suggested recipe name with its kind, and each kind carries its icon's drawable resource.
 */
package com.talvevo.recipes.feature.search.viewmodel

import com.talvevo.recipes.R

data class SearchSuggestionViewModel(
    val recipeName: String,
    val type: SearchSuggestionType
) {
    enum class SearchSuggestionType(val drawableRes: Int) {
        HISTORY(R.drawable.ic_vector_history_white),
        SEARCH(R.drawable.ic_vector_search_white)
    }
}
