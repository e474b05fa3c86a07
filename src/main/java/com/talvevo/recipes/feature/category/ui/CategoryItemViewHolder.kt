/*
 * Passive card view for one recipe. It binds the layout's views with ButterKnife and builds a
 * RecipeItemPresenter with itself as the view. It then exposes setters the presenter calls to size
 * the image area and to show the title, time, difficulty and the cover image or its placeholder.
 * The adapter reaches the presenter through the presenter field to bind recipes and to clear
 * disposables. Declaration order matters: views are bound before the presenter and the click
 * listener are set up.
 */
package com.talvevo.recipes.feature.category.ui

import android.content.Context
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
import com.talvevo.recipes.data.model.Difficulty
import com.talvevo.recipes.data.model.RecipeCategory
import com.talvevo.recipes.data.model.mapper.TimeMapper
import com.talvevo.recipes.feature.category.RecipeItemContract
import com.talvevo.recipes.feature.category.presenter.RecipeItemPresenter

class CategoryItemViewHolder(
  itemView: View,
  recipeMapper: TimeMapper,
  recipeListener: StringCallback,
  listItemWidthSizeUseCase: GridSizeProvider,
  loadImageUseCase: CoverImageLoader
) :
  RecyclerView.ViewHolder(itemView), RecipeItemContract.ItemView {

  @BindView(R.id.card_view) lateinit var cvContainer: CardView
  @BindView(R.id.iv_recipe_image) lateinit var ivRecipe: ImageView
  @BindView(R.id.iv_recipe_placeholder) lateinit var ivPlaceholder: ImageView
  @BindView(R.id.tv_recipe_name) lateinit var tvRecipeName: TextView
  @BindView(R.id.tv_recipe_time) lateinit var tvRecipeTime: TextView
  @BindView(R.id.iv_clock) lateinit var vClock: ClockView
  @BindView(R.id.v_difficulty) lateinit var vDifficulty: DifficultyView
  @BindView(R.id.fl_image_container) lateinit var vgImageContainer: FrameLayout

  /**
   * Property initializers and init blocks run top to bottom. Binding must therefore stay above the
   * click listener setup, which reads the lateinit cvContainer.
   */
  init {
    ButterKnife.bind(this, itemView)
  }

  private val context: Context = itemView.context

  val presenter: RecipeItemPresenter =
      RecipeItemPresenter(this, recipeMapper, recipeListener, listItemWidthSizeUseCase,
          loadImageUseCase)

  init {
    // Clicking the card hands the bound recipe's id to the listener
    cvContainer.setOnClickListener { view -> presenter.recipeListener.onValue(presenter.recipe.id) }
  }

  /**
   * Sizes only the image container; width and height are written straight into its existing layout
   * params.
   */
  override fun setSize(width: Int, height: Int) {
    vgImageContainer.layoutParams.width = width
    vgImageContainer.layoutParams.height = height

  }

  override fun setTitle(name: String) {
    tvRecipeName.text = name
  }


  override fun setDuration(time: String, category: RecipeCategory) {
    // The time text is inserted into the R.string.min format resource, and the clock icon is
    // tinted for the recipe's category.
    tvRecipeTime.text = context.resources.getString(R.string.min, time)
    vClock.tintForCategory(category)
  }

  override fun showRecipe(difficulty: Difficulty, category: RecipeCategory) {
    vDifficulty.showDifficulty(difficulty, category)
  }

  override fun showImagePlaceholder() {
    GlideLoader.with(context).load(ivRecipe)
    // Clearing the drawable keeps a bitmap from the previously bound recipe from showing on the
    // reused card.
    ivRecipe.setImageDrawable(null)
  }

  override fun showImageLoading() {
    ivPlaceholder.visibility = View.VISIBLE
  }

  override fun hideImageLoading() {
    // GONE also removes the placeholder from layout, unlike INVISIBLE.
    ivPlaceholder.visibility = View.GONE
  }

  /**
   * Receives the loaded cover; the placeholder is hidden separately through hideImageLoading.
   */
  override fun setImage(bitmap: BitmapDrawable) {
    ivRecipe.setImageDrawable(bitmap)
  }
}
