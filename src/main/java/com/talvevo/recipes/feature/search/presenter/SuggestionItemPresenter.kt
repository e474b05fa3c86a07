/*
 * Holds the suggestion bound to one suggestion row and the StringListener it was built with;
 * suggestion stays null until it is assigned.
 */
package com.talvevo.recipes.feature.search.presenter

import com.talvevo.recipes.base.BasePresenter
import com.talvevo.recipes.callbacks.StringListener
import com.talvevo.recipes.feature.search.SuggestionContract
import com.talvevo.recipes.feature.search.viewmodel.SearchSuggestionViewModel

class SuggestionItemPresenter(view: SuggestionContract.SuggestionView, val suggestionItemListener: StringListener
) : BasePresenter<SuggestionContract.SuggestionView>(view) {
    var suggestion: SearchSuggestionViewModel? = null
}
