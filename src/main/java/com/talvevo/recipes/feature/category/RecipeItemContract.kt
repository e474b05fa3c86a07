/*
 * Declares the calls one recipe grid cell exposes to its presenter: the cell size, the title, the
 * duration, the difficulty and category display, and a cover image with its placeholder and
 * loading indicator.
 */
package com.talvevo.recipes.feature.category

import android.graphics.drawable.BitmapDrawable
import com.talvevo.recipes.data.model.Difficulty
import com.talvevo.recipes.data.model.RecipeCategory

interface RecipeItemContract {
    interface ItemView {
        fun showImagePlaceholder()

        fun setImage(image: BitmapDrawable)

        fun setTitle(title: String)

        fun setDuration(duration: String, category: RecipeCategory)

        fun showRecipe(difficulty: Difficulty, category: RecipeCategory)

        fun setSize(width: Int, height: Int)

        fun showImageLoading()

        fun hideImageLoading()
    }
}
