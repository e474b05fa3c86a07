/*
 * Binds one recipe card in a RecyclerView and implements UsersRecipesContract.View for it.
 * Construction binds the views with ButterKnife, creates a UserRecipeItemPresenter wired to this
 * holder, then attaches a click listener that passes the presenter's recipe id to the
 * StringCallback. The presenter calls the View methods to set the size, text, sender icon and
 * cover image.
 */
package com.talvevo.recipes.feature.home.usersrecipes.ui

import android.content.Context
import android.graphics.drawable.BitmapDrawable
import android.support.v4.content.ContextCompat
import android.support.v7.widget.CardView
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import butterknife.BindView
import butterknife.ButterKnife

import com.talvevo.recipes.R
import com.talvevo.recipes.common.imageloading.GlideLoader
import com.talvevo.recipes.common.ui.listener.StringCallback
import com.talvevo.recipes.common.usecase.CoverImageLoader
import com.talvevo.recipes.common.usecase.GridSizeProvider
import com.talvevo.recipes.feature.home.usersrecipes.UsersRecipesContract
import com.talvevo.recipes.feature.home.usersrecipes.gender.UserRecipeItemPresenter

class UserRecipeItemViewHolder(itemView: View,
                               recipeListener: StringCallback,
                               listItemWidthSizeUseCase: GridSizeProvider,
                               loadImageUseCase: CoverImageLoader)
    : RecyclerView.ViewHolder(itemView), UsersRecipesContract.View {

    @BindView(R.id.card_view)
    lateinit var cvContainer: CardView
    @BindView(R.id.iv_recipe_image)
    lateinit var ivRecipe: ImageView
    @BindView(R.id.iv_recipe_placeholder)
    lateinit var ivPlaceholder: ImageView
    @BindView(R.id.tv_sender)
    lateinit var tvSender: TextView
    @BindView(R.id.tv_recipe_name)
    lateinit var tvRecipeName: TextView
    @BindView(R.id.fl_image_container)
    lateinit var vgImageContainer: FrameLayout
    @BindView(R.id.iv_sender)
    lateinit var ivSender: ImageView

    /**
     * Kotlin runs property initializers and init blocks in textual order, so binding must come
     * before the second init reads cvContainer. Moving it later leaves the lateinit views unset
     * when the click listener is attached.
     */
    init {
        ButterKnife.bind(this, itemView)
    }

    private val context: Context = itemView.context
    /**
     * Created with this holder as its View and with the same listener, size provider and image
     * loader that were passed to the holder.
     */
    val presenter: UserRecipeItemPresenter = UserRecipeItemPresenter(
        this,
        recipeListener,
        listItemWidthSizeUseCase,
        loadImageUseCase
    )

    init {
        cvContainer.setOnClickListener {
            // Reads recipe on each click, so the id sent is that of whatever recipe the presenter
            // holds at click time.
            presenter.recipeListener.onValue(presenter.recipe.id)
        }
    }

    override fun setImageSize(width: Int, height: Int) {
        // Writes the width and height straight into the container's existing layout params object.
        val layoutParams = vgImageContainer.layoutParams
        layoutParams.width = width
        layoutParams.height = height
    }

    override fun setRecipeName(name: String) {
        tvRecipeName.text = name
    }

    override fun clearImage() {
        // Passes ivRecipe to GlideLoader and then empties the drawable, so the view ends with no
        // image.
        GlideLoader.with(context).load(ivRecipe)
        ivRecipe.setImageDrawable(null)
    }

    override fun showPlaceholder() {
        ivPlaceholder.visibility = View.VISIBLE
    }

    override fun hidePlaceholder() {
        // GONE rather than INVISIBLE, so the placeholder takes no layout space while the image
        // shows.
        ivPlaceholder.visibility = View.GONE
    }

    override fun showImage(bitmap: BitmapDrawable) {
        ivRecipe.setImageDrawable(bitmap)
    }

    override fun setSenderNickname(nickname: String) {
        tvSender.text = nickname
    }

    override fun showSenderIcon() {
        ivSender.visibility = View.VISIBLE
    }

    override fun hideSenderIcon() {
        ivSender.visibility = View.GONE
    }

    override fun setSenderIcon(iconId: Int) {
        // iconId must be a drawable resource id, which ContextCompat resolves against the item
        // view's context.
        ivSender.setImageDrawable(ContextCompat.getDrawable(context, iconId))
    }
}
