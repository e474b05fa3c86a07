package com.talvevo.recipes.data.db

import com.talvevo.recipes.data.model.Recipe
import com.talvevo.recipes.data.model.RecipeCategory
import com.talvevo.recipes.data.model.RecipeStats

import io.reactivex.Maybe

/**
 * Each query yields a Maybe of parsed rows for one table.
 */
interface RecipeRepository {
    fun fetchRecentRecipes(): Maybe<List<Recipe>>
    fun getRecipesByCategory(category: RecipeCategory): Maybe<List<Recipe>>
    fun fetchRecipeStats(): Maybe<List<RecipeStats>>
}
