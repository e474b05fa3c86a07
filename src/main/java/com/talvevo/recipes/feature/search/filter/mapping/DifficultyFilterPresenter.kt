/*
 * Maps each difficulty limit to the string resource shown for it in the difficulty spinner. The
 * mapping is static, so the adapters call it without a presenter instance and pass the result to a
 * row's setTitle.
 */
package com.talvevo.recipes.feature.search.filter.mapping

import com.talvevo.recipes.R
import com.talvevo.recipes.base.BasePresenter
import com.talvevo.recipes.feature.search.filter.DifficultyFilterView
import com.talvevo.recipes.feature.search.model.DifficultyLimit

class DifficultyFilterPresenter(
    view: DifficultyFilterView.DifficultyItemView
) : BasePresenter<DifficultyFilterView.DifficultyItemView>(view) {

    companion object {
        /**
         * The when is used as the return value, so it must cover every DifficultyLimit. Adding a
         * constant stops compilation until a label is mapped here. NO_LIMIT shares its string with
         * the time filter's NO_LIMIT.
         */
        fun getLabelRes(difficultyLimit: DifficultyLimit): Int {
            return when (difficultyLimit) {
                DifficultyLimit.NO_LIMIT -> {
                    R.string.search_filters_no_limit
                }
                DifficultyLimit.EASY -> {
                    R.string.search_filters_max_difficulty_easy
                }
                DifficultyLimit.MEDIUM -> {
                    R.string.search_filters_max_difficulty_medium
                }
                DifficultyLimit.HARD -> {
                    R.string.search_filters_max_difficulty_hard
                }
            }
        }
    }
}
