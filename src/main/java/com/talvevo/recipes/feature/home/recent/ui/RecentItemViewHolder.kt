/*
 * Binds one recent-recipe list row and creates a RecentItemPresenter for it, passing along the
 * mapper, click callback, grid sizing and image loading. The presenter then pushes size, title,
 * time, difficulty and the cover into the row through the RecentItemView methods below. A tap on
 * the card reports the presenter's current recipe id to the StringCallback.
 */
package com.talvevo.recipes.feature.home.recent.ui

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
import com.talvevo.recipes.common.ui.view.ClockView
import com.talvevo.recipes.common.ui.view.DifficultyView
import com.talvevo.recipes.common.usecase.CoverImageLoader
import com.talvevo.recipes.common.usecase.GridSizeProvider
import com.talvevo.recipes.common.viewutil.setVectorTint
import com.talvevo.recipes.data.model.Difficulty
import com.talvevo.recipes.data.model.RecipeCategory
import com.talvevo.recipes.data.model.mapper.TimeMapper
import com.talvevo.recipes.feature.home.recent.RecentItemContract
import com.talvevo.recipes.feature.home.recent.presenter.RecentItemPresenter

class RecentItemViewHolder(itemView: View, recipeMapper: TimeMapper,
                           recipeListener: StringCallback, listItemWidthSizeUseCase: GridSizeProvider,
                           loadImageUseCase: CoverImageLoader
) : RecyclerView.ViewHolder(itemView), RecentItemContract.RecentItemView {

    @BindView(R.id.card_view) lateinit var cvContainer: CardView
    @BindView(R.id.fl_image_container) lateinit var vgImageContainer: FrameLayout
    @BindView(R.id.iv_recipe_image) lateinit var ivRecipe: ImageView
    @BindView(R.id.iv_recipe_placeholder) lateinit var ivPlaceholder: ImageView
    @BindView(R.id.tv_recipe_name) lateinit var tvRecipeName: TextView
    @BindView(R.id.tv_recipe_time) lateinit var tvRecipeTime: TextView
    @BindView(R.id.iv_clock) lateinit var vClock: ClockView
    @BindView(R.id.v_difficulty) lateinit var vDifficulty: DifficultyView

    lateinit var presenter: RecentItemPresenter

    init {
        // Must run first, because it fills the lateinit view fields; the click listener or
        // presenter touching them before this would throw.
        ButterKnife.bind(this, itemView)
        this.presenter = RecentItemPresenter(this, recipeMapper, recipeListener,
                listItemWidthSizeUseCase, loadImageUseCase)

        // The id is read at click time, so after the presenter takes a newly bound recipe, taps
        // report that recipe rather than the one present when the listener was set.
        cvContainer.setOnClickListener {
            presenter.recipeListener.onValue(presenter.recipe.id)
        }

        // Runs once per holder; the rest of the row only toggles the placeholder's visibility.
        ivPlaceholder.setVectorTint(R.drawable.ic_vector_cook_white, R.color.light_grey)
    }

    override fun setImageSize(width: Int, height: Int) {
        // Writes the new size into the container's existing LayoutParams object, which the
        // container uses when it is next laid out.
        with(vgImageContainer.layoutParams) {
            this.width = width
            this.height = height
        }
    }

    override fun setTitle(name: String) {
        tvRecipeName.text = name
    }

    override fun setRecipeTime(time: String, category: RecipeCategory) {
        // The time string fills the R.string.min format, and the clock tint follows the category.
        tvRecipeTime.text = itemView.context.resources.getString(R.string.min, time)
        vClock.tintForCategory(category)
    }

    override fun setRecipeDetails(difficulty: Difficulty, category: RecipeCategory) {
        vDifficulty.showDifficulty(difficulty = difficulty, category = category)
    }

    override fun clearImage() {
        // Clears the loader's request on ivRecipe before dropping the drawable, so a recycled row
        // does not keep showing the previous recipe's cover.
        GlideLoader
                .with(ivRecipe)
                .clear(ivRecipe)
        ivRecipe.setImageDrawable(null)
    }

    override fun showPlaceholder() {
        ivPlaceholder.visibility = View.VISIBLE
    }

    override fun hidePlaceholder() {
        ivPlaceholder.visibility = View.GONE
    }

    override fun setImage(bitmap: BitmapDrawable) {
        ivRecipe.setImageDrawable(bitmap)
    }

}
