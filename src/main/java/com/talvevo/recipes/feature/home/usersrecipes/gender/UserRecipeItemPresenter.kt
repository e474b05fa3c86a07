/*
 * Drives one recipe item's view. UserRecipeItemPresenter holds the item's recipe and listener, and
 * loads the cover image through CoverImageLoader, switching the view between placeholder and
 * image. Each image subscription is registered with BasePresenter through addDisposable.
 */
package com.talvevo.recipes.feature.home.usersrecipes.gender

import android.graphics.drawable.BitmapDrawable

import com.talvevo.recipes.base.BasePresenter
import com.talvevo.recipes.common.ui.listener.StringCallback
import com.talvevo.recipes.common.usecase.CoverImageLoader
import com.talvevo.recipes.common.usecase.GridSizeProvider
import com.talvevo.recipes.data.model.Size
import com.talvevo.recipes.feature.home.usersrecipes.UsersRecipesContract
import com.talvevo.recipes.feature.home.usersrecipes.model.UserRecipeViewModel

class UserRecipeItemPresenter(view: UsersRecipesContract.View,
                              val recipeListener: StringCallback,
                              val listItemWidthSizeUseCase: GridSizeProvider,
                              private val loadImageUseCase: CoverImageLoader)
    : BasePresenter<UsersRecipesContract.View>(view) {

    /**
     * Must be assigned before the item's card is clicked, because the click listener in
     * UserRecipeItemViewHolder reads its id; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var recipe: UserRecipeViewModel

    /**
     * Both arguments must be non-null: the !! below throws NullPointerException after the
     * placeholder is shown but before anything is subscribed.
     */
    fun loadImage(imageUrl: String?, size: Size?) {
        model.showPlaceholder()
        val disposable = loadImageUseCase.loadCover(imageUrl!!, size!!)
            .subscribe(
                {
                    val bitmapDrawable = it as BitmapDrawable
                    model.showImage(bitmapDrawable)
                    model.hidePlaceholder()
                },
                {
                    // On failure the placeholder stays visible and the image view is emptied.
                    model.clearImage()
                }
            )
        addDisposable(disposable)
    }
}
