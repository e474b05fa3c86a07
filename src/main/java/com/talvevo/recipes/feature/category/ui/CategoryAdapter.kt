/*
 * Feeds a RecyclerView grid of recipe cards from a mutable list of CategoryRecipeViewModel items.
 * Each row is inflated from listitem_recipe and wrapped in a CategoryItemViewHolder. That holder's
 * presenter fills the card, and the adapter then runs the slide-from-bottom entry animation on it.
 * Callers fill recipes and set recipeListener before the list first creates rows. Recycling a row
 * clears its presenter's disposables.
 */
package com.talvevo.recipes.feature.category.ui

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.ViewGroup
import com.talvevo.recipes.R
import com.talvevo.recipes.common.ui.adapter.SlideAnimationAdapter
import com.talvevo.recipes.common.ui.listener.StringCallback
import com.talvevo.recipes.common.usecase.CoverImageLoader
import com.talvevo.recipes.common.usecase.GridSizeProvider
import com.talvevo.recipes.data.model.mapper.TimeMapper
import com.talvevo.recipes.feature.category.model.CategoryRecipeViewModel
import java.util.ArrayList

class CategoryAdapter(context: Context,
                      private val recipeMapper: TimeMapper,
                      private val listItemWidthSizeUseCase: GridSizeProvider,
                      private val loadImageUseCase: CoverImageLoader)
  : SlideAnimationAdapter(SlideAnimationAdapter.AnimationType.SLIDE_FROM_BOTTOM) {


  /**
   * This runs before the inflater below is created, so views inflated through it pick up AppTheme
   * from the passed-in context, which is itself changed.
   */
  init {
    context.setTheme(R.style.AppTheme)
  }

  private val inflater: LayoutInflater = LayoutInflater.from(context)
  val recipes: MutableList<CategoryRecipeViewModel> = ArrayList()
  /**
   * Must be assigned before the first onCreateViewHolder call, since every new holder receives it;
   * reading it earlier throws.
   */
  lateinit var recipeListener: StringCallback

  override fun getItemCount(): Int {
    return recipes.size
  }

  /**
   * Ids are just positions, so an item's id changes whenever items before it are inserted or
   * removed.
   */
  override fun getItemId(position: Int): Long {
    return position.toLong()
  }

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
    val v = inflater.inflate(R.layout.listitem_recipe, parent, false)
    return CategoryItemViewHolder(v, recipeMapper, recipeListener, listItemWidthSizeUseCase, loadImageUseCase)
  }

  override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
    val recipe = recipes[position]
    (viewHolder as CategoryItemViewHolder).presenter.bindRecipe(recipe)
    super.animateViewHolder(viewHolder)
  }

  override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
    val itemViewHolder = holder as CategoryItemViewHolder
    // Clearing here drops the presenter's pending work for the old recipe before the holder is
    // bound to another one.
    itemViewHolder.presenter.disposables.clear()
    super.onViewRecycled(itemViewHolder)
  }
}
