/*
 * Tells DiffUtil how two snapshots of popular recipes relate: rows match by id, contents match by
 * full equality, and a changed row's payload carries only its new favourites count.
 */
package com.talvevo.recipes.feature.home.popular.ui

import android.os.Bundle
import android.support.v7.util.DiffUtil
import com.talvevo.recipes.feature.home.popular.model.PopularRecipeViewModel

class PopularDiffCallback(
        private val oldRecipesStats: List<PopularRecipeViewModel>,
        private val newRecipeStats: List<PopularRecipeViewModel>
) : DiffUtil.Callback() {

    override fun getOldListSize(): Int = oldRecipesStats.size

    override fun getNewListSize(): Int = newRecipeStats.size

    /**
     * True when both positions hold the same id, even if other fields differ.
     */
    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        val oldRecipe = oldRecipesStats[oldItemPosition]
        val newRecipe = newRecipeStats[newItemPosition]

        return oldRecipe.id == newRecipe.id
    }

    /**
     * Uses == on the whole models, so a difference in any compared field marks the row as changed
     * and leads DiffUtil to ask getChangePayload.
     */
    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        return oldRecipesStats[oldItemPosition] == newRecipeStats[newItemPosition]
    }

    override fun getChangePayload(oldItemPosition: Int, position: Int): Any? {
        val newRecipe = newRecipeStats[position]
        // The count goes in as text under FAVORITES_COUNT; no other changed field is put in the
        // payload.
        return Bundle().apply { putString("FAVORITES_COUNT", newRecipe.favoritesCount.toString()) }
    }
}
