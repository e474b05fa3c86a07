/*
 * Fills one cookbook category row from a CookbookViewModel. bindViewModel picks a highest preview
 * index by orientation, starts one cover load per preview up to it, reports how many recipes
 * remain, then pushes previews to the view from that index down to 0. Each load finishes later
 * through the private consumers, which carry the preview position so the result or failure reaches
 * the matching slot.
 */
package com.talvevo.recipes.feature.cookbook.presenter

import android.graphics.drawable.BitmapDrawable

import com.talvevo.recipes.base.BasePresenter
import com.talvevo.recipes.common.usecase.CoverImageLoader
import com.talvevo.recipes.common.usecase.OrientationChecker
import com.talvevo.recipes.common.usecase.ScreenSizeUseCase
import com.talvevo.recipes.data.model.RecipeCategory
import com.talvevo.recipes.data.model.Size
import com.talvevo.recipes.feature.cookbook.CookbookItemContract
import com.talvevo.recipes.feature.cookbook.ui.CookbookClickListener
import com.talvevo.recipes.feature.cookbook.viewmodel.CookbookViewModel

import io.reactivex.functions.Consumer

class CookbookCategoryPresenter(view: CookbookItemContract.View,
                                private val loadImageUseCase: CoverImageLoader,
                                val configurationUseCase: OrientationChecker,
                                val screenSizeUseCase: ScreenSizeUseCase,
                                val onCategoryItemClickListener: CookbookClickListener) : BasePresenter<CookbookItemContract.View>(view) {


    lateinit var category: RecipeCategory
    /**
     * lateinit: it must be assigned before binding a view model with previews, or reading it
     * throws UninitializedPropertyAccessException.
     */
    lateinit var size: Size


    /**
     * Binds the ViewModel elements to the corresponding view elements
     * @param cookbookViewModel ViewModel to be binded
     */
    fun bindViewModel(cookbookViewModel: CookbookViewModel) {
        category = cookbookViewModel.category

        with(model) {

            removeItemAt(category.categoryName)
            setSpanCount(category.categoryTeaserText)
            setItemPlaceholder(category.primaryColor)

            val isPortrait = configurationUseCase.isPortrait()

            // This is a highest index, not a count: portrait loads up to index 2, landscape up to
            // index 3.
            val idealSpanCount = when (isPortrait) {
                true -> 2
                false -> 3
            }

            // No previews means no loads and no counter; only the empty state and the column count
            // change.
            if (cookbookViewModel.previews.isEmpty()) {
                when (isPortrait) {
                    true -> hideEmptyState()
                    false -> showEmptyState()
                }
                showCategoryColumns(idealSpanCount)
            } else {
                cookbookViewModel.previews.indices.forEach {

                    // Example: portrait with 5 previews gives min(4, 2) = 2, so indices 0 to 2
                    // load.
                    if (it <= Math.min(cookbookViewModel.previews.size - 1, idealSpanCount)) {
                        val s = loadImageUseCase
                                .loadCover(cookbookViewModel.previews[it].imageUrl, size)
                                .subscribe(ImageLoadedConsumer(this@CookbookCategoryPresenter, it), ImageErrorConsumer(this@CookbookCategoryPresenter, it))
                        addDisposable(s)
                    }
                }
                // Recipes left after those whose image was requested
                val remaining = (cookbookViewModel.totalRecipesCount - (Math.min(cookbookViewModel.previews.size - 1, idealSpanCount) + 1)).toString()
                // The remaining count uses the same cap plus one: 10 recipes with 5 portrait
                // previews leaves 10 - 3 = 7.
                when (isPortrait) {
                    true -> showCounter(remaining)
                    false -> showCounterLabel(remaining)
                }
            }
            val recipes = cookbookViewModel.previews

            clearImages()

            val maxItems: Int
            when (isPortrait) {
                true -> {
                    this.showGrid()
                    maxItems = 2
                }
                false -> {
                    this.hideGrid()
                    maxItems = 3
                }
            }
            // Empty previews give -1 here; otherwise this is the last index shown, at most 2 in
            // portrait or 3 in landscape.
            var count = Math.min(recipes.size - 1, maxItems)

            if (recipes.isEmpty()) {
                return
            }
            // Descends, so 5 portrait previews show positions 2, 1, then 0.
            while (count >= 0) {
                showRecipe(recipes[count], count)
                count--
            }

        }
    }

    /**
     * Consumer that will handle the loading of a category image
     * @param presenter presenter that will handle the loaded image
     */
    private class ImageLoadedConsumer(private val presenter: CookbookCategoryPresenter,
                                      private val position: Int) : Consumer<Any> {

        /**
         * Expects a BitmapDrawable and places it at the position captured when the load was
         * subscribed.
         */
        override fun accept(image: Any) {
            with(presenter.model) {
                showItemImage(image as BitmapDrawable, position)
            }
        }
    }

    /**
     * Consumer that will handle errors during the loading of a category image
     * @param presenter presenter that will handle the error
     */
    private class ImageErrorConsumer(private val presenter: CookbookCategoryPresenter,
                                     private val position: Int) : Consumer<Any> {

        /**
         * Ignores the error itself and reports only the slot position.
         */
        override fun accept(error: Any) {
            presenter.model.showImageError(position)
        }
    }
}
