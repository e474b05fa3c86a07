/*
 * Fills one search result row from a SearchRecipeViewModel. It keeps the recipe, sizes the cover
 * from the screen width, hands the name, time, category and difficulty to the view, and starts a
 * cover load when the recipe has an image URL. Each bind disposes the load started by the one
 * before, so imageDisposable tracks at most one load. The result comes back through two inner
 * consumers: one shows the bitmap and hides the placeholder, and the other calls onRefresh on
 * failure.
 */
package com.talvevo.recipes.feature.search.presenter

import android.graphics.drawable.BitmapDrawable
import com.talvevo.recipes.R
import com.talvevo.recipes.base.BasePresenter
import com.talvevo.recipes.common.ui.listener.StringCallback
import com.talvevo.recipes.common.usecase.CoverImageLoader
import com.talvevo.recipes.data.model.Size
import com.talvevo.recipes.data.model.mapper.TimeMapper
import com.talvevo.recipes.feature.search.SearchContract
import com.talvevo.recipes.feature.search.mapping.ResourcesHolder
import com.talvevo.recipes.feature.search.viewmodel.SearchRecipeViewModel
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer

class RecipeItemPresenter(view: SearchContract.SearchContractView,
                          private val loadImageUseCase: CoverImageLoader,
                          private val getListItemSizeUseCase: ResourcesHolder,
                          private val recipeMapper: TimeMapper,
                          val recipeListener: StringCallback) : BasePresenter<SearchContract.SearchContractView>(view) {

    var recipe : SearchRecipeViewModel? = null

    /**
     * Holds only the latest bind's image subscription; the same subscription is also given to
     * addDisposable.
     */
    private var imageDisposable: Disposable? = null

    fun bindRecipe(recipe: SearchRecipeViewModel) {
        this.recipe = recipe
        // Cancels the previous recipe's cover load so its consumers can't put an old image on this
        // row.
        imageDisposable?.dispose()
        imageDisposable = null

        val layoutUtils = getListItemSizeUseCase
        val displayMetrics = layoutUtils.resources.displayMetrics
        // E.g. widthPixels 1080 and a margin of 40 give a width of (1080 - 40) / 3 = 346 and a
        // height of 9 * 346 / 16 = 194, both truncated by integer division.
        val marginPx = layoutUtils.resources.getDimensionPixelSize(R.dimen.five_grid_unit)

        // Width of one of three columns
        val imageWidth = (displayMetrics.widthPixels - marginPx) / 3
        // 16:9 aspect ratio
        val imageHeight = 9 * imageWidth / 16

        // Create image size object
        val imageSize = Size(imageWidth, imageHeight)

        val time = TimeMapper.parseTime(recipe.time)

        model.onItemMoved(imageSize.width, imageSize.height)
        model.openRecipe(recipe.name)

        val trimmedTime = time.getTotalTime()
        val cookingTime = recipe.category

        model.showRecipeWithSource(trimmedTime, cookingTime)

        val difficulty = recipe.difficulty

        model.showRecipe(difficulty, recipe.category)

        model.onRefresh()

        val imageUrl = recipe.imageUrl

        @Suppress("LiftReturnOrAssignment")
        when {
            // An empty URL starts no load and leaves the placeholder untouched; otherwise
            // showEmpty runs first and stays until a successful load hides it.
            imageUrl.isNotEmpty() -> {
                model.showEmpty()

                val disposable: Disposable = loadImageUseCase
                        .loadCover(imageUrl, imageSize)
                        .subscribe(ImageLoadedConsumer(), ImageLoadFailedConsumer())
                addDisposable(disposable)
                imageDisposable = disposable
            }
            else -> {}
        }
    }

    /**
     * Expects loadCover to emit a BitmapDrawable; the cast throws for any other type.
     */
    private inner class ImageLoadedConsumer : Consumer<Any> {
        override fun accept(image: Any) {
            image as BitmapDrawable
            model.showImage(image)
            model.hideEmpty()
        }
    }

    private inner class ImageLoadFailedConsumer : Consumer<Any> {
        override fun accept(throwable: Any) {
            model.onRefresh()
        }
    }
}
