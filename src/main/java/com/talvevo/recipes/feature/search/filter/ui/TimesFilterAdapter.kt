/*
 * Supplies every TimeLimit constant to a spinner, in declaration order. Each row is bound through
 * a recycled holder whose title comes from TimesFilterPresenter. Closed and dropdown rows share
 * one layout, and only the closed view resets its background.
 */
package com.talvevo.recipes.feature.search.filter.ui

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import com.talvevo.recipes.R
import com.talvevo.recipes.feature.search.filter.mapping.TimesFilterPresenter
import com.talvevo.recipes.feature.search.model.TimeLimit

class TimesFilterAdapter(context: Context) : BaseAdapter() {

    private val inflater: LayoutInflater = LayoutInflater.from(context)

    /**
     * The order of TimeLimit's constants fixes the spinner order. With NO_LIMIT first, position 0
     * is "no limit" and position 4 is MIN_60.
     */
    private val options = TimeLimit.values()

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
     * A non-null convertView must carry a SearchFiltersTimesItemViewHolder tag set by this
     * adapter, or the cast throws. The background is reset to transparent because the view may be
     * reused.
     */
    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        var view = convertView
        var holder: SearchFiltersTimesItemViewHolder
        val option = options[position]

        if (view == null) {
            view = inflater.inflate(R.layout.listitem_spinner_simple, parent, false)
            holder = SearchFiltersTimesItemViewHolder(view)
            view.tag = holder
        } else {
            holder = view.tag as SearchFiltersTimesItemViewHolder
        }

        holder.presenter.model.setTitle(
            TimesFilterPresenter.getLabelRes(option)
        )
        holder.presenter.model.resetBackground()

        return view
    }

    /**
     * Binds only the title; the dropdown row keeps whatever background the layout gives it.
     */
    override fun getDropDownView(position: Int, convertView: View?, parent: ViewGroup): View {
        var view = convertView
        var holder: SearchFiltersTimesItemViewHolder
        val option = options[position]

        if (view == null) {
            view = inflater.inflate(R.layout.listitem_spinner_simple, parent, false)
            holder = SearchFiltersTimesItemViewHolder(view)
            view.tag = holder
        } else {
            holder = view.tag as SearchFiltersTimesItemViewHolder
        }

        holder.presenter.model.setTitle(
            TimesFilterPresenter.getLabelRes(option)
        )

        return view
    }
}
