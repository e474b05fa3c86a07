/*
 * Fills the home top banner for one category. showCategory sets the title, subtitle and overlay
 * alpha right away. It then looks up a recipe image URL on the io scheduler and handles the result
 * on the ui scheduler. A non-empty URL starts a cover load sized to the screen width, and
 * BitmapConsumer finishes it. Every subscription goes to addDisposable.
 */
package com.talvevo.recipes.feature.home.topbanner.presenter

import com.talvevo.recipes.R
import com.talvevo.recipes.base.BasePresenter
import com.talvevo.recipes.common.scheduler.SchedulerProvider
import com.talvevo.recipes.common.usecase.CoverImageLoader
import com.talvevo.recipes.common.usecase.ScreenSizeUseCase
import com.talvevo.recipes.data.model.RecipeCategory
import com.talvevo.recipes.data.model.Size
import com.talvevo.recipes.feature.home.topbanner.TopBannerContract
import com.talvevo.recipes.feature.home.topbanner.interactor.FeaturedLocalStore
import com.talvevo.recipes.feature.home.topbanner.mapping.TopBannerViewModel
import io.reactivex.Single
import io.reactivex.disposables.Disposable

class TopBannerPresenter(view: TopBannerContract.View, private val schedulerProvider: SchedulerProvider,
                         private val fetchImageUrlOfRandomRecipeInCategoryUseCase: FeaturedLocalStore,
                         private val screenSizeUseCase: ScreenSizeUseCase,
                         private val loadImageUseCase: CoverImageLoader)
    : BasePresenter<TopBannerContract.View>(view) {

    /**
     * Replaced on every showCategory call; reading it before the first call throws
     * UninitializedPropertyAccessException.
     */
    lateinit var viewModel: TopBannerViewModel

    fun showCategory(category: RecipeCategory, overlayAlpha: Float) {
        viewModel = TopBannerViewModel(category)
        // The five named categories each get their own title, and any other category falls to the
        // generic one; the subtitle below uses the same mapping.
        val titleRes = when (viewModel.category) {
            RecipeCategory.APPETIZERS -> R.string.top_banner_title_appetizers
            RecipeCategory.FIRST_COURSES -> R.string.top_banner_title_first_courses
            RecipeCategory.MAIN_COURSES -> R.string.top_banner_title_main_courses
            RecipeCategory.VEGETARIAN_DISHES -> R.string.top_banner_title_vegetarian
            RecipeCategory.DESSERTS -> R.string.top_banner_title_desserts
            else -> R.string.top_banner_title_generic
        }
        model.setTitle(titleRes)

        val subtitleRes = when (viewModel.category) {
            RecipeCategory.APPETIZERS -> R.string.top_banner_subtitle_appetizers
            RecipeCategory.FIRST_COURSES -> R.string.top_banner_subtitle_first_courses
            RecipeCategory.MAIN_COURSES -> R.string.top_banner_subtitle_main_courses
            RecipeCategory.VEGETARIAN_DISHES -> R.string.top_banner_subtitle_vegetarian
            RecipeCategory.DESSERTS -> R.string.top_banner_subtitle_desserts
            else -> R.string.top_banner_subtitle_generic
        }
        model.setSubtitle(subtitleRes)

        model.setOverlayAlpha(overlayAlpha)

        // The category's enum ordinal is the query key, so reordering RecipeCategory changes which
        // recipes match.
        val disposable: Disposable = fetchImageUrlOfRandomRecipeInCategoryUseCase.localDataSource
                .getRecipeDao()
                .getRecipeName(viewModel.category.ordinal)
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.ui())
                .subscribe(
                        { imageUrl: String ->
                            model.clearImage()
                            // The old image is cleared just above even when the URL is empty, so
                            // an empty result leaves the banner with no image and its previous
                            // overlay.
                            if (imageUrl.isNotEmpty()) {
                                // Set before loading; BitmapConsumer swaps in the regular overlay
                                // once the bitmap arrives.
                                model.setOverlay(R.drawable.overlay_home_pager_empty)
                                loadImage(imageUrl)
                            }
                        },
                        EmptySuccessConsumer
                )
        // EmptySuccessConsumer is the onError argument, so a failed query is swallowed and the
        // banner keeps its title and subtitle.
        addDisposable(disposable)
    }

    private fun loadImage(imageUrl: String) {
        // Banner keeps a 16:9 ratio over the full screen width
        val width: Int = screenSizeUseCase.getScreenWidth()
        // Multiplying before dividing keeps precision, and integer division truncates: a 1080 px
        // width gives 9720 / 16 = 607 px.
        val height: Int = width * 9 / 16
        val imageSize = Size(width, height)
        // Success goes to BitmapConsumer and errors to EmptyErrorConsumer.
        val single = Single.create(CoverImageLoader.CoverImageOnSubscribe(loadImageUseCase, imageUrl, imageSize))
        val disposable: Disposable = single
                .subscribe(BitmapConsumer(this), EmptyErrorConsumer)
        addDisposable(disposable)
    }

}
