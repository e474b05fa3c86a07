/*
 * Declares the callbacks one cookbook category row exposes to CookbookCategoryPresenter, which
 * sets its counters, layout and placeholder and fills image slots by position as cover loads
 * succeed or fail. Positions passed to showItemImage, showImageError and showRecipe are indices
 * into the category's preview list.
 */
package com.talvevo.recipes.feature.cookbook

import android.graphics.drawable.BitmapDrawable

import com.talvevo.recipes.data.model.Recipe

interface CookbookItemContract {

    interface View {
        fun showLoadError()
        fun showImageError(position: Int)
        fun setSpanCount(spanCount: Int)
        fun setItemWidth(itemWidth: Int)
        fun setItemHeight(itemHeight: Int)
        fun showCategoryColumns(spanCount: Int)
        fun showEmptyState()
        fun hideEmptyState()
        fun showGrid()
        fun hideGrid()
        fun notifyItemRangeChanged(startingPosition: Int, itemCount: Int)
        fun removeItemAt(position: Int)
        fun clearImages()
        fun showCounter(counter: String)
        fun showCounterLabel(counterLabel: String)
        fun hideCounter()
        fun setItemPlaceholder(itemPlaceholder: Int)
        fun showItemImage(image: BitmapDrawable, position: Int)
        fun showRecipe(recipeTeaser: Recipe, position: Int)
    }
}
