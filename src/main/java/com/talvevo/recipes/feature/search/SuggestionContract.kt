/*
 * Callbacks for choosing a suggestion by its query or removing one by position.
 */
package com.talvevo.recipes.feature.search

interface SuggestionContract {

    interface SuggestionView {
        fun onSuggestionSelected(query: String)

        fun onSuggestionRemoved(position: Int)
    }
}
