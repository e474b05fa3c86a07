/*
 * Declares the screen calls for a category listing: category colours, the recipe list or an empty
 * state, a loading indicator, error and retry controls, and opening one recipe's details.
 * CategoryPresenter uses the colour, list, empty-state, loading and error calls.
 */
package com.talvevo.recipes.feature.category

import com.talvevo.recipes.data.model.RecipeSource
import com.talvevo.recipes.feature.category.model.CategoryRecipeViewModel

interface CategoryContract {

    interface View {
        fun setStatusBarColor(color: Int)

        fun setColors(primaryColor: Int, secondaryColor: Int)

        fun showRecipeDetails(recipe: RecipeSource)

        fun showRecipes(recipes: List<CategoryRecipeViewModel>)

        fun showEmptyState()

        fun showContent()

        fun hideLoading()

        fun showLoading()

        fun clearRecipes()

        fun showError()

        fun showRetry()

        fun hideRetry()

    }
}
