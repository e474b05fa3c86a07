/*
 * Holds one popular-recipe item: fields copied from the stored recipe plus the favourites count
 * joined in from its stats.
 */
package com.talvevo.recipes.feature.home.popular.model

import com.talvevo.recipes.data.model.Difficulty
import com.talvevo.recipes.data.model.RecipeCategory

data class PopularRecipeViewModel(
    val id: String,
    val name: String,
    val time: String,
    val imageUrl: String,
    val imageRatio: Double,
    val difficulty: Difficulty,
    val categories: List<RecipeCategory>,
    val favoritesCount: Long
) {
    companion object
}
