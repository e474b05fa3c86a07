/*
 * Holds one recipe's display fields for search results.
 */
package com.talvevo.recipes.feature.search.viewmodel

import com.talvevo.recipes.data.model.Difficulty
import com.talvevo.recipes.data.model.RecipeCategory

data class SearchRecipeViewModel(
    val id: String,
    val name: String,
    val time: String,
    val imageUrl: String,
    private val imageRatio: Double,
    val difficulty: Difficulty,
    val category: RecipeCategory
) {
    /**
     * The empty companion lets extension functions be declared as SearchRecipeViewModel.Companion
     * members.
     */
    companion object
}
