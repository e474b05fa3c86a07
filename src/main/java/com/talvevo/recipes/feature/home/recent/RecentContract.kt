/*
 * Defines what RecentRecipesPresenter calls on the recent recipes screen: list delivery, empty or
 * content state, refresh and loading indicator.
 */
package com.talvevo.recipes.feature.home.recent

import com.talvevo.recipes.feature.home.recent.model.RecentRecipeViewModel

interface RecentContract {

    interface RecentView {
        fun showRecipes(recipes: List<RecentRecipeViewModel>)

        fun showRefreshed()
        fun showEmpty()
        fun showContent()

        fun showLoading()
        fun hideLoading()
    }
}
