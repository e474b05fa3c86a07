/*
 * Declares every call a search-filters screen must accept. There is a checked setter for "No
 * Limit" and for each of eight categories, selection setters for difficulty and time, and enabled
 * flags for the apply, search and reset controls and both spinners.
 */
package com.talvevo.recipes.feature.search.filter

interface SearchFiltersView {
    interface SearchFiltersCheckboxView {
        fun setNoLimitChecked(checked: Boolean)

        fun setAppetizersChecked(checked: Boolean)

        fun setFirstCoursesChecked(checked: Boolean)

        fun setMainCoursesChecked(checked: Boolean)

        fun setSideDishesChecked(checked: Boolean)

        fun setDessertsChecked(checked: Boolean)

        fun setVegetarianChecked(checked: Boolean)

        fun setCheapDishesChecked(checked: Boolean)

        fun setPizzaChecked(checked: Boolean)

        /**
         * The selection is a plain Int, so callers and implementers must agree on what it indexes.
         */
        fun setDifficultySelection(selection: Int)

        fun setTimeSelection(selection: Int)

        fun setApplyEnabled(enabled: Boolean)

        fun setSearchEnabled(enabled: Boolean)

        fun setResetEnabled(enabled: Boolean)

        fun setDifficultyEnabled(enabled: Boolean)

        fun setTimeEnabled(enabled: Boolean)
    }
}
