/*
 * Displays one recipe row in the search results and hands its logic to a RecipeItemPresenter that
 * receives this holder as its view. The init block binds the child views with ButterKnife first,
 * then builds the presenter, then installs the row click handler. The presenter pushes name, time,
 * difficulty, image size and image state back through the SearchContractView overrides below. A
 * row click reports the recipe id held by the presenter to the supplied StringCallback.
 */
package com.talvevo.recipes.feature.search.ui

import android.graphics.drawable.BitmapDrawable
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import butterknife.BindColor
import butterknife.BindView
import butterknife.ButterKnife
import com.talvevo.recipes.R
import com.talvevo.recipes.common.imageloading.GlideLoader
import com.talvevo.recipes.common.ui.listener.StringCallback
import com.talvevo.recipes.common.ui.view.ClockView
import com.talvevo.recipes.common.ui.view.DifficultyView
import com.talvevo.recipes.common.usecase.CoverImageLoader
import com.talvevo.recipes.data.model.Difficulty
import com.talvevo.recipes.data.model.RecipeCategory
import com.talvevo.recipes.data.model.mapper.TimeMapper
import com.talvevo.recipes.feature.search.SearchContract
import com.talvevo.recipes.feature.search.mapping.ResourcesHolder
import com.talvevo.recipes.feature.search.presenter.RecipeItemPresenter

class SearchRecipeItemViewHolder(
        itemView: View,
        loadImageUseCase: CoverImageLoader,
        listItemWidthSizeUseCase: ResourcesHolder,
        recipeMapper: TimeMapper,
        recipeListener: StringCallback)
    : RecyclerView.ViewHolder(itemView), SearchContract.SearchContractView {

    @BindColor(R.color.light_grey) @JvmField var grey: Int = 0
    @BindView(R.id.fl_image_container) lateinit var imageContainer: FrameLayout

    @BindView(R.id.iv_recipe_image) lateinit var ivRecipe: ImageView
    @BindView(R.id.iv_recipe_placeholder) lateinit var ivRecipePlaceholder: ImageView
    @BindView(R.id.tv_recipe_name) lateinit var tvRecipeName: TextView
    @BindView(R.id.tv_recipe_time) lateinit var tvRecipeTime: TextView
    @BindView(R.id.iv_clock) lateinit var vClock: ClockView
    @BindView(R.id.v_difficulty) lateinit var vDifficulty: DifficultyView

    val presenter: RecipeItemPresenter
    init {
        // Binding must come before presenter creation and any callback, because every @BindView
        // property is lateinit and throws if read before it is set.
        ButterKnife.bind(this, itemView)
        presenter = RecipeItemPresenter(
                this,
                loadImageUseCase,
                listItemWidthSizeUseCase,
                recipeMapper,
                recipeListener)

        itemView.setOnClickListener {
            // presenter.recipe must be set before the row is clicked, or the !! throws
            // NullPointerException.
            presenter.recipeListener.onValue(presenter.recipe!!.id)
        }
    }

    override fun onItemMoved(
            width: Int,
            height: Int) {
        // Writes the new size into the container's existing LayoutParams object instead of
        // assigning a new one.
        var layoutParams = imageContainer.layoutParams
        layoutParams.width = width
        layoutParams.height = height
    }

    override fun openRecipe(name: String) {
        tvRecipeName.text = name
    }

    override fun showRecipeWithSource(
            time: String,
            category: RecipeCategory) {
        // Formats the R.string.min resource with time as its argument.
        tvRecipeTime.text = itemView.resources.getString(R.string.min, time)
        vClock.tintForCategory(category)
    }

    override fun showRecipe(
            difficulty: Difficulty,
            category: RecipeCategory) {
        vDifficulty.showDifficulty(difficulty, category)
    }

    override fun onRefresh() {
        // Cancels any Glide request still targeting ivRecipe so a pending load cannot later set
        // its result here, then leaves the grey background showing with no drawable.
        GlideLoader.with(ivRecipe)
                .clear(ivRecipe)
        imageContainer.setBackgroundColor(grey)
        ivRecipe.setImageDrawable(null)
    }

    override fun showEmpty() {
        ivRecipePlaceholder.visibility = View.VISIBLE
    }

    override fun hideEmpty() {
        ivRecipePlaceholder.visibility = View.GONE
    }

    override fun showImage(bitmap: BitmapDrawable) {
        ivRecipe.setImageDrawable(bitmap)
    }

}
