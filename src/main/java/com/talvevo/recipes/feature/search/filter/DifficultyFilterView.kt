/*
 * Declares what a difficulty spinner row accepts: a title resource and a background reset.
 */
package com.talvevo.recipes.feature.search.filter

interface DifficultyFilterView {
    interface DifficultyItemView {
        fun resetBackground()

        fun setTitle(labelRes: Int)
    }
}
