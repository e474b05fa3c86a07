/*
 * Maps each time limit to the string resource shown for it in the time spinner. The mapping is
 * static, so the adapters call it directly when binding a row title.
 */
package com.talvevo.recipes.feature.search.filter.mapping

import com.talvevo.recipes.R
import com.talvevo.recipes.base.BasePresenter
import com.talvevo.recipes.feature.search.filter.TimesFilterView
import com.talvevo.recipes.feature.search.model.TimeLimit

class TimesFilterPresenter(
    view: TimesFilterView.TimeItemView
) : BasePresenter<TimesFilterView.TimeItemView>(view) {

    companion object {
        /**
         * The when is the returned expression, so it must stay exhaustive over TimeLimit. A new
         * constant fails compilation until a label is added. Example: MIN_30 yields
         * search_filters_max_time_30_min.
         */
        fun getLabelRes(timeLimit: TimeLimit): Int {
            return when (timeLimit) {
                TimeLimit.NO_LIMIT -> {
                    R.string.search_filters_no_limit
                }
                TimeLimit.MIN_15 -> {
                    R.string.search_filters_max_time_15_min
                }
                TimeLimit.MIN_30 -> {
                    R.string.search_filters_max_time_30_min
                }
                TimeLimit.MIN_45 -> {
                    R.string.search_filters_max_time_45_min
                }
                TimeLimit.MIN_60 -> {
                    R.string.search_filters_max_time_60_min
                }
            }
        }
    }
}
