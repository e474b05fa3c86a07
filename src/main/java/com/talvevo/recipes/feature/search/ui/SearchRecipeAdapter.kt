/*
 * Binds a list of SearchRecipeViewModel items to RecyclerView rows inflated from
 * listitem_search_recipe. Each row is a SearchRecipeItemViewHolder whose presenter receives its
 * recipe on bind. The image loader, resource holder, time mapper and recipeListener are handed to
 * every new holder, so recipeListener must be set before the first row is created. When a row is
 * recycled, its presenter's disposables are cleared before the holder is reused.
 */
package com.talvevo.recipes.feature.search.ui

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.ViewGroup

import com.talvevo.recipes.R
import com.talvevo.recipes.common.ui.listener.StringCallback
import com.talvevo.recipes.common.usecase.CoverImageLoader
import com.talvevo.recipes.data.model.mapper.TimeMapper
import com.talvevo.recipes.feature.search.viewmodel.SearchRecipeViewModel
import com.talvevo.recipes.feature.search.mapping.ResourcesHolder

class SearchRecipeAdapter(context: Context, private val loadImageUseCase: CoverImageLoader,
                          private val listItemWidthSizeUseCase: ResourcesHolder, private val recipeMapper: TimeMapper) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * This is lateinit, so creating a holder before it is assigned throws
     * UninitializedPropertyAccessException.
     */
    lateinit var recipeListener: StringCallback

    private val inflater: LayoutInflater = LayoutInflater.from(context)
    /**
     * Assigning a new list sends no change notification, so the RecyclerView redraws only when
     * told separately.
     */
    var recipes: List<SearchRecipeViewModel> = emptyList()

    override fun getItemCount() = recipes.size

    override fun onCreateViewHolder(parent: ViewGroup, i: Int): RecyclerView.ViewHolder {
        val itemView = inflater.inflate(R.layout.listitem_search_recipe, parent, false)
        return SearchRecipeItemViewHolder(itemView, loadImageUseCase, listItemWidthSizeUseCase, recipeMapper, recipeListener)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, i: Int) {
        val h = holder as SearchRecipeItemViewHolder
        val recipe = recipes[i]
        h.presenter.bindRecipe(recipe)
    }

    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        val h = holder as SearchRecipeItemViewHolder
        // Clearing here keeps work bound to the previous recipe from touching a holder that is
        // about to show another one.
        h.presenter.disposables.clear()
        super.onViewRecycled(h)
    }

    /**
     * The id is the position, so ids move with the rows whenever the list changes.
     */
    override fun getItemId(position: Int): Long = position.toLong()
}
