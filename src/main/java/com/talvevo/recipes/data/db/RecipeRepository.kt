package com.talvevo.recipes.data.db

import com.talvevo.recipes.data.model.Recipe
import com.talvevo.recipes.data.model.RecipeCategory
import com.talvevo.recipes.data.model.RecipeStats

import io.reactivex.j

/**
 * Each query yields a j of parsed rows for one table.
 */
interface RecipeRepository {
    fun getRecentRecipes(): j<List<Recipe>>
    fun getRecipesByCategory(category: RecipeCategory): j<List<Recipe>>
    fun getPopularRecipeStats(): j<List<RecipeStats>>
}
