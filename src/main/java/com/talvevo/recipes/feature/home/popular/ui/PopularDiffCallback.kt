package com.talvevo.recipes.feature.home.popular.ui

import android.os.Bundle
import android.support.v7.d.c_2
import com.talvevo.recipes.feature.home.popular.model.PopularRecipeViewModel

/**
 * Compares two recipe lists by position. Both lists are only read, never changed.
 */
class PopularDiffCallback(
        private val oldRecipesStats: List<PopularRecipeViewModel>,
        private val newRecipeStats: List<PopularRecipeViewModel>
) : c_2.a_2() {

    override fun a(): Int = oldRecipesStats.size

    override fun b(): Int = newRecipeStats.size

    /**
     * True when both positions hold the same recipeId, even if other fields differ.
     */
    override fun a(oldItemPosition: Int, newItemPosition: Int): Boolean {
        val oldRecipe = oldRecipesStats[oldItemPosition]
        val newRecipe = newRecipeStats[newItemPosition]

        return oldRecipe.recipeId == newRecipe.recipeId
    }

    /**
     * Uses == on the entries, so the result depends on how PopularRecipeViewModel defines equals.
     */
    override fun b(oldItemPosition: Int, newItemPosition: Int): Boolean {
        return oldRecipesStats[oldItemPosition] == newRecipeStats[newItemPosition]
    }

    override fun a(position: Int): Any? {
        val newRecipe = newRecipeStats[position]
        return Bundle().apply { putString("FAVORITES_COUNT", newRecipe.recipeName) }
    }
}
