/*
 * Shows search suggestions in a RecyclerView backed by a mutable list that its owner clears and
 * refills in place. Each row gets a SearchSuggestionItemViewHolder carrying the shared
 * StringListener. Binding stores the suggestion on the holder's presenter and hands the
 * presenter's model the suggestion's recipe name and its type's drawable resource. Recycling
 * clears the presenter's disposables.
 */
package com.talvevo.recipes.feature.search.ui

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.ViewGroup

import com.talvevo.recipes.R
import com.talvevo.recipes.callbacks.StringListener
import com.talvevo.recipes.feature.search.viewmodel.SearchSuggestionViewModel

/**
 * The suggestions list is public and mutable because showResults in the overlay replaces its
 * contents directly before notifying.
 */
class SearchSuggestionAdapter(context: Context, val suggestions: MutableList<SearchSuggestionViewModel>,
                              private val listener: StringListener) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private val inflater: LayoutInflater = LayoutInflater.from(context)

    override fun getItemCount() = suggestions.size

    override fun onCreateViewHolder(parent: ViewGroup, i: Int): RecyclerView.ViewHolder {
        val itemView = inflater.inflate(R.layout.listitem_search_suggestion, parent, false)
        return SearchSuggestionItemViewHolder(itemView, listener)
    }

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, i: Int) {
        val searchSuggestion = suggestions[i]
        val holder = viewHolder as SearchSuggestionItemViewHolder
        val presenter = holder.presenter
        // The suggestion is stored before the model calls, so the presenter already holds the
        // current item when they run.
        presenter.suggestion = searchSuggestion
        presenter.model.onSuggestionSelected(searchSuggestion.recipeName)
        presenter.model.onSuggestionRemoved(searchSuggestion.type.drawableRes)
    }

    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        (holder as SearchSuggestionItemViewHolder).presenter.disposables.clear()
        super.onViewRecycled(holder)
    }

    /**
     * The id equals the position, so the same suggestion can get a different id after a refill.
     */
    override fun getItemId(position: Int): Long = position.toLong()
}
