/*
 * Declares the callbacks a cookbook screen exposes to its presenter: loading and error indicators,
 * list and empty-state visibility, rendering category view models, the screen title, and
 * navigation to a recipe source or a category.
 */
package com.talvevo.recipes.feature.cookbook

import com.talvevo.recipes.data.model.RecipeCategory
import com.talvevo.recipes.data.model.RecipeSource
import com.talvevo.recipes.feature.cookbook.viewmodel.CookbookViewModel

interface CookbookContract {

    interface View {
        fun showLoader()
        fun hideLoader()
        fun showError()
        fun hideList()
        fun showNoItems()
        fun showList()
        fun clearItems()
        fun showEmptyMessage()
        fun setLoading(loading: Boolean)
        fun showCookbookItems(items: List<CookbookViewModel>)
        fun showTitle(title: String)
        fun showRecipes(boardId: RecipeSource)
        fun showCategory(category: RecipeCategory)

    }
}
