/*
 * Declares the View operations a recipe list screen offers: item sizing, a loading indicator,
 * showing recipes, and switching among content, empty and error states.
 */
package com.talvevo.recipes.feature.home.usersrecipes

import com.talvevo.recipes.feature.home.usersrecipes.model.UserRecipeViewModel

interface RecipeListContract {

    interface View {
        fun setItemSize(width: Int, height: Int)
        fun showLoading()
        fun showRecipes(recipes: List<UserRecipeViewModel>)
        fun hideLoading()
        fun showError(error: String)
        fun showErrorState()
        fun showContent()
        fun showEmptyState()
    }
}
