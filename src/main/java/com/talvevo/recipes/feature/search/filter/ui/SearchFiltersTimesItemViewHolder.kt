/*
 * Binds one time spinner row's TextView and applies the title and background calls it receives.
 * TimesFilterAdapter stores it in the row's tag and reuses it on recycling.
 */
package com.talvevo.recipes.feature.search.filter.ui

import android.view.View
import android.widget.TextView
import butterknife.BindView
import butterknife.ButterKnife
import com.talvevo.recipes.R
import com.talvevo.recipes.feature.search.filter.TimesFilterView
import com.talvevo.recipes.feature.search.filter.mapping.TimesFilterPresenter

class SearchFiltersTimesItemViewHolder(private val view: View) :
    TimesFilterView.TimeItemView {

    @BindView(R.id.tv_option)
    lateinit var tvOption: TextView

    /**
     * Runs before the presenter initialiser below, so tvOption is already bound when the presenter
     * exists.
     */
    init {
        ButterKnife.bind(this, view)
    }

    internal val presenter = TimesFilterPresenter(this)

    /**
     * labelRes is taken as a string resource id.
     */
    override fun setTitle(labelRes: Int) {
        tvOption.setText(labelRes)
    }

    override fun resetBackground() {
        view.setBackgroundResource(android.R.color.transparent)
    }
}
