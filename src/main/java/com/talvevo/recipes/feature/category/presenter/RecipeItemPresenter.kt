/*
 * Fills one recipe grid cell from a CategoryRecipeViewModel and loads its cover image. bindRecipe
 * sizes the cell from the column width and the recipe's image ratio, then shows the title, total
 * time, difficulty and category, and a placeholder. Only when an image URL exists does it request
 * the cover at that size. The three inner callbacks toggle the cell's loading indicator and either
 * set the bitmap or fall back to the placeholder.
 */
package com.talvevo.recipes.feature.category.presenter

import android.graphics.drawable.BitmapDrawable
import com.talvevo.recipes.base.BasePresenter
import com.talvevo.recipes.common.ui.listener.StringCallback
import com.talvevo.recipes.common.usecase.CoverImageLoader
import com.talvevo.recipes.common.usecase.GridSizeProvider
import com.talvevo.recipes.data.model.Size
import com.talvevo.recipes.data.model.mapper.TimeMapper
import com.talvevo.recipes.feature.category.RecipeItemContract
import com.talvevo.recipes.feature.category.model.CategoryRecipeViewModel
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer

class RecipeItemPresenter(
    view: RecipeItemContract.ItemView,
    private val recipeMapper: TimeMapper,
    val recipeListener: StringCallback,
    private val listItemWidthSizeUseCase: GridSizeProvider,
    private val loadImageUseCase: CoverImageLoader
) : BasePresenter<RecipeItemContract.ItemView>(view) {

    lateinit var recipe: CategoryRecipeViewModel

    /**
     * Using imageWidth for keeping the ratio
     */
    fun bindRecipe(recipe: CategoryRecipeViewModel) {
        this.recipe = recipe

        val imageWidth = listItemWidthSizeUseCase.getColumnWidth()
        // Height keeps the image ratio against the column width: a width of 300 and a ratio of 1.5
        // give 300 x 450, and toInt truncates any fraction.
        val size = Size(imageWidth, (imageWidth * recipe.imageRatio).toInt())
        val time = TimeMapper.parseTime(recipe.time)

        with(model) {
            setSize(size.width, size.height)
            // Trimming characters at or below a space strips control characters as well as blanks
            // from both ends.
            setTitle(recipe.name.trim { it <= ' ' })
            setDuration(time.getTotalTime(), recipe.category)
            showRecipe(recipe.difficulty, recipe.category)
            showImagePlaceholder()
        }

        // With an empty URL no request is made, and the placeholder shown above stays.
        if (recipe.imageUrl.isNotEmpty()) {
            val disposable = loadImageUseCase.loadCover(recipe.imageUrl, size)
                .doOnSubscribe(ImageLoadingStartAction())
                .subscribe(ImageLoadedConsumer(), ImageErrorConsumer())

            addDisposable(disposable)
        }
    }

    private inner class ImageLoadingStartAction : Consumer<Disposable> {
        @Throws(Exception::class)
        override fun accept(disposable: Disposable) {
            model.showImageLoading()
        }
    }

    private inner class ImageLoadedConsumer : Consumer<BitmapDrawable> {
        @Throws(Exception::class)
        override fun accept(bitmapDrawable: BitmapDrawable) {
            model.setImage(bitmapDrawable)
            model.hideImageLoading()
        }
    }

    private inner class ImageErrorConsumer : Consumer<Throwable> {
        @Throws(Exception::class)
        override fun accept(throwable: Throwable) {
            model.showImagePlaceholder()
            model.hideImageLoading()
        }
    }


}
