/*
 * Declares what a time spinner row accepts: a title resource and a background reset.
 */
package com.talvevo.recipes.feature.search.filter

interface TimesFilterView {
    interface TimeItemView {
        fun resetBackground()

        fun setTitle(labelRes: Int)
    }
}
