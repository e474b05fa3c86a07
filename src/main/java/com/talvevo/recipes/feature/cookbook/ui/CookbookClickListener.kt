/*
 * Callback for grid taps: a recipe image reports its Recipe, a category area its RecipeCategory.
 */
package com.talvevo.recipes.feature.cookbook.ui

import com.talvevo.recipes.data.model.Recipe
import com.talvevo.recipes.data.model.RecipeCategory

/**
 * Item click listener
 */
interface CookbookClickListener {
    fun onRecipeClick(item: Recipe)
    fun onCategoryClick(category: RecipeCategory)
}
