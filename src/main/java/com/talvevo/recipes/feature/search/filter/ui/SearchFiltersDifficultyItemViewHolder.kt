/*
 * Binds one difficulty spinner row's TextView and applies the title and background calls it
 * receives. The adapter keeps it in the row's tag so a recycled row skips the lookup.
 */
package com.talvevo.recipes.feature.search.filter.ui

import android.view.View
import android.widget.TextView
import butterknife.BindView
import butterknife.ButterKnife
import com.talvevo.recipes.R
import com.talvevo.recipes.feature.search.filter.DifficultyFilterView
import com.talvevo.recipes.feature.search.filter.mapping.DifficultyFilterPresenter

class SearchFiltersDifficultyItemViewHolder(private val view: View) :
    DifficultyFilterView.DifficultyItemView {

    @BindView(R.id.tv_option)
    lateinit var tvOption: TextView

    /**
     * Initialisers run in textual order, so tvOption is bound before the presenter below is
     * created.
     */
    init {
        ButterKnife.bind(this, view)
    }

    internal val presenter =
        DifficultyFilterPresenter(this)

    override fun setTitle(labelRes: Int) {
        // Uses the resource-id overload, so labelRes must be a string resource.
        tvOption.setText(labelRes)
    }

    override fun resetBackground() {
        view.setBackgroundResource(android.R.color.transparent)
    }
}
