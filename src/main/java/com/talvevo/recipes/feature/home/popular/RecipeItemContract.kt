/*
 * Defines the calls one recipe list item must accept: a title, a formatted view count, an image
 * size, a placeholder, a loaded bitmap and a loading indicator.
 */
package com.talvevo.recipes.feature.home.popular

import android.graphics.drawable.BitmapDrawable

interface RecipeItemContract {
    interface RecipeItemView {

        fun showPlaceholder()

        fun showImage(drawable: BitmapDrawable)

        fun setViewCount(viewCount: String)

        fun setImageSize(width: Int, height: Int)

        fun showLoadingImage()

        fun setTitle(title: String)

        fun hideLoadingImage()
    }
}
