/*
 * Binds one popular recipe to a list item view. It sets the title, the formatted favorites count
 * and an image size taken from the grid column width and the recipe's ratio, then shows a
 * placeholder and, if there is an image URL, starts loading the cover. An item can be rebound
 * before a load finishes, so currentRecipe holds the most recently bound recipe and a load result
 * is applied only while it still matches.
 */
package com.talvevo.recipes.feature.home.popular.presenter

import com.talvevo.recipes.base.BasePresenter
import com.talvevo.recipes.common.ui.listener.StringCallback
import com.talvevo.recipes.common.usecase.CoverImageLoader
import com.talvevo.recipes.common.usecase.GridSizeProvider
import com.talvevo.recipes.common.usecase.NumberFormatter
import com.talvevo.recipes.data.model.Size
import com.talvevo.recipes.feature.home.popular.RecipeItemContract.RecipeItemView
import com.talvevo.recipes.feature.home.popular.model.PopularRecipeViewModel

class PopularItemPresenter(view: RecipeItemView,
                           val recipeClickListener: StringCallback,
                           private val listItemWidthSizeUseCase: GridSizeProvider,
                           private val loadImageUseCase: CoverImageLoader,
                           private val formatLongNumberToStringUseCase: NumberFormatter) : BasePresenter<RecipeItemView>(view) {
    var currentRecipe: PopularRecipeViewModel? = null

    fun bindRecipe(recipe: PopularRecipeViewModel) {
        currentRecipe = recipe

        val imageRatio = recipe.imageRatio
        val imageWidth = listItemWidthSizeUseCase.getColumnWidth()
        // The height is the width times the ratio, truncated: a 360 column width with a ratio of
        // 1.5 gives 360x540.
        val imageSize = Size(imageWidth, (imageWidth * imageRatio).toInt())
        model.setTitle(recipe.name.trim())
        model.setViewCount(formatLongNumberToStringUseCase.format(recipe.favoritesCount))
        model.setImageSize(imageSize.width, imageSize.height)

        // The placeholder is shown first so an earlier recipe's image does not stay visible while
        // the new one loads or when the URL is empty.
        model.showPlaceholder()

        val imageUrl = recipe.imageUrl
        if (imageUrl.length > 0) {
            model.showLoadingImage()
            val imageDisposable = loadImageUseCase
                    .loadCover(imageUrl, imageSize)
                    .subscribe({ it ->
                        if (currentRecipe === recipe) {
                            model.showImage(it)
                            model.hideLoadingImage()
                        }
                    }, {
                        if (currentRecipe === recipe) {
                            model.showPlaceholder()
                        }
                    })
            addDisposable(imageDisposable)
        }
    }
}
