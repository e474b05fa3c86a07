/*
 * Groups two view interfaces for search. View covers the whole search screen: its entrance and
 * exit, keyboard and text listeners, voice input, filters, empty state, toolbar scrolling and
 * showing results or suggestions. SearchContractView is a separate set of callbacks for
 * refreshing, moving items, showing an image, opening recipes and toggling an empty state.
 */
package com.talvevo.recipes.feature.search

import android.graphics.drawable.BitmapDrawable

import com.talvevo.recipes.data.model.Difficulty
import com.talvevo.recipes.data.model.RecipeCategory
import com.talvevo.recipes.data.model.RecipeSource
import com.talvevo.recipes.feature.search.viewmodel.SearchRecipeViewModel
import com.talvevo.recipes.feature.search.viewmodel.SearchSuggestionViewModel

interface SearchContract {

    /**
     * Implemented by SearchActivity and driven by SearchPresenter through model.
     */
    interface View {
        fun animateEntrance()
        fun finish()
        fun handleBackPressed()
        fun returnToHome()
        fun showFiltersDialog()
        fun showInterstitial2(interstitial: RecipeSource)
        fun hideKeyboard()
        /**
         * The set and clear listener methods come in pairs, as do the add and remove watcher
         * methods below.
         */
        fun setSearchEditListener()
        fun clearSearchEditListener()
        fun addSearchTextWatcher()
        fun removeSearchTextWatcher()
        fun setSearchText(query: String)
        fun clearSearchFocus()
        fun fadeOutSuggestionOverlay()
        fun refreshOptionsMenu()
        fun showVoiceError()
        fun startVoiceRecognition()
        fun showEmptyState(icon: Int, title: Int, subline: Int)
        fun enableToolbarScrolling()
        fun disableToolbarScrolling()
        fun showSearchResults(viewModels: List<SearchRecipeViewModel>)
        fun showSearchSuggestions(viewModels: List<SearchSuggestionViewModel>)
    }

    /**
     * Kept apart from View, so an implementer can take these callbacks without the full search
     * screen.
     */
    interface SearchContractView {

        fun onRefresh()

        /**
         * Reports an item's move from its old position to its new one.
         */
        fun onItemMoved(oldPosition: Int, newPosition: Int)

        fun showImage(image: BitmapDrawable)

        fun showRecipe(difficulty: Difficulty, category: RecipeCategory)

        fun openRecipe(recipeid: String)

        fun showRecipeWithSource(source: String, category: RecipeCategory)

        fun showEmpty()

        fun hideEmpty()
    }
}
