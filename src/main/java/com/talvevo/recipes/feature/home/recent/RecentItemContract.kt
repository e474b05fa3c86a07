/*
 * Declares the per-row calls RecentItemPresenter makes when binding a recent recipe: image area
 * size, title, time and detail labels, setting or clearing the image, and placeholder visibility.
 */
package com.talvevo.recipes.feature.home.recent

import android.graphics.drawable.BitmapDrawable
import com.talvevo.recipes.data.model.Difficulty
import com.talvevo.recipes.data.model.RecipeCategory

interface RecentItemContract {

    interface RecentItemView {
        fun setImage(bitmap: BitmapDrawable)
        fun clearImage()

        fun setTitle(title: String)
        fun setRecipeDetails(difficulty: Difficulty, category: RecipeCategory)
        fun setRecipeTime(time: String, category: RecipeCategory)

        fun setImageSize(width: Int, height: Int)

        fun showPlaceholder()
        fun hidePlaceholder()
    }
}
