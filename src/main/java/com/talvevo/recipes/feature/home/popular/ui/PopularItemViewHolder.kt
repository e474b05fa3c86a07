/*
 * Holds one popular recipe card. It binds the card's views and builds a PopularItemPresenter that
 * drives them through the RecipeItemView methods. Taps on the card send the presenter's current
 * recipe id to the recipe listener. The presenter decides sizes, text and image state, and this
 * class only applies them to views. View binding must finish before the presenter and the
 * listeners are set up.
 */
package com.talvevo.recipes.feature.home.popular.ui

import android.graphics.drawable.BitmapDrawable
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
import com.talvevo.recipes.common.ui.view.DifficultyView
import com.talvevo.recipes.common.usecase.CoverImageLoader
import com.talvevo.recipes.common.usecase.GridSizeProvider
import com.talvevo.recipes.common.usecase.NumberFormatter
import com.talvevo.recipes.common.viewutil.setVectorTint
import com.talvevo.recipes.feature.home.popular.RecipeItemContract
import com.talvevo.recipes.feature.home.popular.presenter.PopularItemPresenter

class PopularItemViewHolder(
        itemView: View,
        recipeListener: StringCallback,
        listItemWidthSizeUseCase: GridSizeProvider,
        loadImageUseCase: CoverImageLoader,
        formatLongNumberToStringUseCase: NumberFormatter
) : RecyclerView.ViewHolder(itemView), RecipeItemContract.RecipeItemView {

    /**
     * The context is taken once from the item view and used for the image loader.
     */
    private val context = itemView.context

    @BindView(R.id.card_view)
    lateinit var cvContainer: CardView

    @BindView(R.id.fl_image_container)
    lateinit var vgImageContainer: FrameLayout

    @BindView(R.id.iv_recipe_image)
    lateinit var ivRecipe: ImageView

    @BindView(R.id.tv_recipe_name)
    lateinit var tvRecipeName: TextView

    @BindView(R.id.v_difficulty)
    lateinit var vDifficulty: DifficultyView

    @BindView(R.id.tv_favorite_count)
    lateinit var tvFavoriteCount: TextView

    @BindView(R.id.iv_recipe_placeholder)
    lateinit var ivPlaceholder: ImageView

    @BindView(R.id.iv_favorite_icon)
    lateinit var ivFavoriteIcon: ImageView

    /**
     * Created in init after view binding; other code reaches the recipe state through it.
     */
    val presenter: PopularItemPresenter

    init {
        // Fills the lateinit view fields, and every later line reads them; touching one of those
        // fields before binding throws.
        ButterKnife.bind(this, itemView)

        presenter = PopularItemPresenter(
                this,
                recipeListener,
                listItemWidthSizeUseCase,
                loadImageUseCase,
                formatLongNumberToStringUseCase
        )

        // Reads currentRecipe at click time, so a tap before the presenter holds a recipe throws
        // on the !! operator.
        cvContainer.setOnClickListener { presenter.recipeClickListener.onValue(presenter.currentRecipe!!.id) }
        // The icons are tinted once per holder, not on every bind.
        ivFavoriteIcon.setVectorTint(R.drawable.ic_vector_favorite_white, R.color.light_grey)
        ivPlaceholder.setVectorTint(R.drawable.ic_vector_cook_white, R.color.light_grey)
    }

    override fun setViewCount(favoritesCount: String) {
        tvFavoriteCount.text = favoritesCount
    }

    override fun setImageSize(width: Int, height: Int) {
        // Edits the container's existing layout params in place rather than assigning a new
        // object.
        val layoutParams = vgImageContainer.layoutParams
        layoutParams.height = height
        layoutParams.width = width
    }

    override fun showPlaceholder() {
        GlideLoader.with(context).load(ivRecipe)
        ivRecipe.setImageDrawable(null)
    }

    override fun showLoadingImage() {
        ivPlaceholder.visibility = View.VISIBLE
    }

    override fun hideLoadingImage() {
        // GONE takes the placeholder out of the layout, not just out of sight.
        ivPlaceholder.visibility = View.GONE
    }

    override fun showImage(bitmap: BitmapDrawable) {
        ivRecipe.setImageDrawable(bitmap)
    }

    override fun setTitle(name: String) {
        tvRecipeName.text = name
    }
}
