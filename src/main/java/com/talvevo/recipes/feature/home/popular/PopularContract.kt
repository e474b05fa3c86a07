/*
 * Defines the calls a popular-recipes screen must accept: a recipe list, an error given as a
 * string resource id, and empty, content and loading states.
 */
package com.talvevo.recipes.feature.home.popular

import com.talvevo.recipes.feature.home.popular.model.PopularRecipeViewModel

interface PopularContract {

    interface PopularView {

        fun showRecipes(recipes: List<PopularRecipeViewModel>);

        fun showErrorMessage(messageRes: Int)

        fun showEmptyState()

        fun showContent()

        fun showLoading()

        fun hideLoading()
    }
}
