/*
 * Supplies every DifficultyLimit constant to a spinner, in declaration order. Each position is
 * bound through a recycled row holder that receives its label from DifficultyFilterPresenter. The
 * closed view and the dropdown rows share one layout, but only the closed view has its background
 * reset.
 */
package com.talvevo.recipes.feature.search.filter.ui

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import com.talvevo.recipes.R
import com.talvevo.recipes.feature.search.filter.mapping.DifficultyFilterPresenter
import com.talvevo.recipes.feature.search.model.DifficultyLimit

class DifficultyFilterAdapter(context: Context) : BaseAdapter() {

    private val inflater: LayoutInflater = LayoutInflater.from(context)

    /**
     * Position N is the Nth enum constant, so getItem(2) is the third DifficultyLimit and
     * getItemId(2) is 2.
     */
    private val options = DifficultyLimit.values()

    override fun getCount(): Int {
        return options.size
    }

    override fun getItem(position: Int): Any {
        return options[position]
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    /**
     * A recycled convertView is reused through the holder stored in its tag. Only a view this
     * adapter inflated has such a tag, and any other tag fails the cast. The background is reset
     * to transparent because the view may be reused.
     */
    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        var view = convertView
        var holder: SearchFiltersDifficultyItemViewHolder
        val option = options[position]

        if (view == null) {
            view = inflater.inflate(R.layout.listitem_spinner_simple, parent, false)
            holder = SearchFiltersDifficultyItemViewHolder(view)
            view.tag = holder
        } else {
            holder = view.tag as SearchFiltersDifficultyItemViewHolder
        }

        holder.presenter.model.setTitle(
            DifficultyFilterPresenter.getLabelRes(option)
        )
        holder.presenter.model.resetBackground()

        return view
    }

    /**
     * Binds the same layout and title as getView but leaves the row background untouched.
     */
    override fun getDropDownView(position: Int, convertView: View?, parent: ViewGroup): View {
        var view = convertView
        var holder: SearchFiltersDifficultyItemViewHolder
        val option = options[position]

        if (view == null) {
            view = inflater.inflate(R.layout.listitem_spinner_simple, parent, false)
            holder = SearchFiltersDifficultyItemViewHolder(view)
            view.tag = holder
        } else {
            holder = view.tag as SearchFiltersDifficultyItemViewHolder
        }

        holder.presenter.model.setTitle(
            DifficultyFilterPresenter.getLabelRes(option)
        )

        return view
    }
}
