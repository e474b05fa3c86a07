/*
 * Feeds a RecyclerView one grid row per CookbookViewModel in items. Each new row inflates
 * listitem_categories into a CookbookItemViewHolder that builds its own presenter, and binding
 * hands the item at that position to that presenter. The listener and the three use cases are
 * passed into every holder when it is created.
 */
package com.talvevo.recipes.feature.cookbook.ui

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.ViewGroup

import com.talvevo.recipes.R
import com.talvevo.recipes.common.usecase.CoverImageLoader
import com.talvevo.recipes.common.usecase.OrientationChecker
import com.talvevo.recipes.common.usecase.ScreenSizeUseCase
import com.talvevo.recipes.feature.cookbook.viewmodel.CookbookViewModel

/**
 * Grid Adapter implementation
 */
class CookbookAdapter(context: Context,
                      private val loadImageUseCase: CoverImageLoader,
                      private val configurationUseCase: OrientationChecker,
                      private val screenSizeUseCase: ScreenSizeUseCase)
    : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private val inflater: LayoutInflater = LayoutInflater.from(context)
    /**
     * Assigning a new list here does not notify the RecyclerView by itself.
     */
    var items = emptyList<CookbookViewModel>()
    /**
     * This must be set before the first onCreateViewHolder call, or reading it throws
     * UninitializedPropertyAccessException. Holders that already exist keep the listener they were
     * given.
     */
    lateinit var listener: CookbookClickListener

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = inflater.inflate(R.layout.listitem_categories, parent, false)
        return CookbookItemViewHolder(view, listener, loadImageUseCase,
                configurationUseCase, screenSizeUseCase)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Any failure is logged and rethrown to the caller. This covers a holder of another
        // type or a position beyond items.
        try {
            val categoryHolder = holder as CookbookItemViewHolder
            val item = items[position]
            categoryHolder.presenter.bindViewModel(item)
        }catch (e: Exception) {
            e.printStackTrace()
            throw e
        }
    }

    override fun getItemId(position: Int): Long {
        // The id is just the position, so an item that moves to another position gets a different
        // id.
        return position.toLong()
    }
}
