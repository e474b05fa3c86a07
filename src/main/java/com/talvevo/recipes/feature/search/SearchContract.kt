package com.talvevo.recipes.feature.search

import android.graphics.drawable.BitmapDrawable

import com.talvevo.recipes.data.model.Difficulty
import com.talvevo.recipes.data.model.RecipeCategory

/**
 * Search screen view contract; implementers must handle every call, including toggling the empty
 * state through showEmpty and hideEmpty.
 */
interface SearchContract {

    interface SearchContractView {

        fun onRefresh()

        fun onItemMoved(oldPosition: Int, newPosition: Int)

        fun showImage(image: BitmapDrawable)

        fun showRecipe(difficulty: Difficulty, category: RecipeCategory)

        fun openRecipe(recipeid: String)

        fun showRecipeWithSource(source: String, category: RecipeCategory)

        fun showEmpty()

        fun hideEmpty()
    }
}
