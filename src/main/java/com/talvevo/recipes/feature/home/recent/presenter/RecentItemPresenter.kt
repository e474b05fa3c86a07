/*
 * Binds one recent recipe to a row view. It sizes the image area from the grid column width and
 * fills the title, time and details from the recipe's first category. It then loads the cover
 * asynchronously. The result comes back through two inner consumers: one shows the bitmap, the
 * other clears the image.
 */
package com.talvevo.recipes.feature.home.recent.presenter

import android.graphics.drawable.BitmapDrawable
import com.talvevo.recipes.base.BasePresenter
import com.talvevo.recipes.common.ui.listener.StringCallback
import com.talvevo.recipes.common.usecase.CoverImageLoader
import com.talvevo.recipes.common.usecase.GridSizeProvider
import com.talvevo.recipes.data.model.Size
import com.talvevo.recipes.data.model.mapper.TimeMapper
import com.talvevo.recipes.feature.home.recent.RecentItemContract
import com.talvevo.recipes.feature.home.recent.model.RecentRecipeViewModel
import io.reactivex.functions.Consumer

class RecentItemPresenter(
        view: RecentItemContract.RecentItemView,
        private val recipeMapper: TimeMapper,
        val recipeListener: StringCallback,
        private val listItemWidthSizeUseCase: GridSizeProvider,
        private val loadImageUseCase: CoverImageLoader
) : BasePresenter<RecentItemContract.RecentItemView>(view) {

    /**
     * Set by bindRecipe; reading it before the first bind throws.
     */
    lateinit var recipe: RecentRecipeViewModel

    fun bindRecipe(recipe: RecentRecipeViewModel) {
        this.recipe = recipe

        // Image height follows the column width scaled by the recipe's image ratio
        val width = listItemWidthSizeUseCase.getColumnWidth()
        // Example: a width of 300 with a ratio of 0.75 gives a height of 225; toInt drops any
        // fraction.
        val imageSize = Size(width, (width * recipe.imageRatio).toInt())
        model.apply {
            setImageSize(imageSize.width, imageSize.height)
            // Trims leading and trailing characters at or below space, control characters
            // included.
            setTitle(recipe.name.trim { it <= ' ' })

            // categories must hold at least one entry, or this indexing throws.
            val firstCategory = recipe.categories[0]
            val time = TimeMapper.parseTime(recipe.time)
            setRecipeTime(time.getTotalTime(), firstCategory)
            setRecipeDetails(recipe.difficulty, firstCategory)
            // Clears any image left from an earlier bind before a new load starts.
            clearImage()

            // An empty URL skips both the placeholder and the load, so the image stays cleared.
            recipe.imageUrl
                    .takeIf(String::isNotEmpty)
                    ?.also { showPlaceholder() }
                    ?.also {
                        loadImageUseCase
                                .loadCover(it, imageSize)
                                .subscribe(SetImageConsumer(), ClearImageConsumer())
                                .let { disposable -> addDisposable(disposable) }
                    }
        }
    }

    private inner class SetImageConsumer<T> : Consumer<T> {
        override fun accept(t: T) {
            model.apply {
                setImage(t as BitmapDrawable)
                hidePlaceholder()
            }
        }
    }

    private inner class ClearImageConsumer<T> : Consumer<T> {
        override fun accept(t: T) = model.clearImage()
    }
}
