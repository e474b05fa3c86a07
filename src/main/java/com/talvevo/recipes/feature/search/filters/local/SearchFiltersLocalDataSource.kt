/*
 * Reads the saved search filters from SettingsStore and can wipe them. Each getter supplies its
 * own default, so a missing key yields no time or difficulty limit, only the ALL category selected
 * and every exclusion flag off. Limits are saved as enum ordinals and categories as one boolean
 * per key, so the settings keys, the getter defaults and the removal list in clearFilters must
 * stay in step.
 */
package com.talvevo.recipes.feature.search.filters.local

import android.support.v4.util.ArrayMap
import com.talvevo.recipes.data.local.mapping.SettingsStore
import com.talvevo.recipes.feature.search.model.DifficultyLimit
import com.talvevo.recipes.feature.search.model.RecipeCategory
import com.talvevo.recipes.feature.search.model.TimeLimit

class SearchFiltersLocalDataSource(val dataSource: SettingsStore) {

    /**
     * Turns the stored int back into a TimeLimit by indexing values(). The default
     * NO_LIMIT.ordinal is 0, and reordering the TimeLimit constants would change what saved
     * numbers mean.
     */
    fun getMaxTime(): TimeLimit {
        val i = dataSource.getInt("KEY_SEARCH_FILTER_MAX_TIME", TimeLimit.NO_LIMIT.ordinal)
        return TimeLimit.values()[i]
    }

    /**
     * Uses the same ordinal lookup as getMaxTime, against DifficultyLimit; a stored 2 maps to
     * MEDIUM.
     */
    fun getMaxDifficulty(): DifficultyLimit {
        val i = dataSource.getInt("KEY_SEARCH_FILTER_MAX_DIFFICULTY", DifficultyLimit.NO_LIMIT.ordinal)
        return DifficultyLimit.values()[i]
    }

    /**
     * Builds a nine-entry map keyed by RecipeCategory.key, not by the settings key; e.g.
     * FIRST_COURSE is read from KEY_SEARCH_FILTER_CATEGORY_FIRST. With nothing saved, only
     * ALL_CATEGORIES maps to true.
     */
    fun getCategoryFilters(): Map<String, Boolean> {
        val map = ArrayMap<String, Boolean>()
        map[RecipeCategory.ALL.key] = dataSource.getBoolean("KEY_SEARCH_FILTER_CATEGORY_ALL", true)
        map[RecipeCategory.APPETIZER.key] = dataSource.getBoolean("KEY_SEARCH_FILTER_CATEGORY_APPETIZER", false)
        map[RecipeCategory.FIRST_COURSE.key] = dataSource.getBoolean("KEY_SEARCH_FILTER_CATEGORY_FIRST", false)
        map[RecipeCategory.MAIN_COURSE.key] = dataSource.getBoolean("KEY_SEARCH_FILTER_CATEGORY_MAIN", false)
        map[RecipeCategory.SIDE_DISH.key] = dataSource.getBoolean("KEY_SEARCH_FILTER_CATEGORY_SIDE", false)
        map[RecipeCategory.DESSERT.key] = dataSource.getBoolean("KEY_SEARCH_FILTER_CATEGORY_DESSERT", false)
        map[RecipeCategory.VEGETARIAN.key] = dataSource.getBoolean("KEY_SEARCH_FILTER_CATEGORY_VEGETARIAN", false)
        map[RecipeCategory.CHEAP.key] = dataSource.getBoolean("KEY_SEARCH_FILTER_CATEGORY_CHEAP", false)
        map[RecipeCategory.PIZZA.key] = dataSource.getBoolean("KEY_SEARCH_FILTER_CATEGORY_PIZZA", false)
        return map
    }

    fun isNoCooking() = dataSource.getBoolean("KEY_SEARCH_FILTER_NO_COOKING", false)

    fun isNoOven() = dataSource.getBoolean("KEY_SEARCH_FILTER_NO_OVEN", false)

    fun isNoSpicy() = dataSource.getBoolean("KEY_SEARCH_FILTER_NO_SPICY", false)

    fun isNoDairy() = dataSource.getBoolean("KEY_SEARCH_FILTER_NO_DAIRY", false)

    /**
     * Removes all fifteen keys the getters read, so later reads fall back to their defaults.
     */
    fun clearFilters() {
        dataSource.remove("KEY_SEARCH_FILTER_MAX_TIME")
        dataSource.remove("KEY_SEARCH_FILTER_MAX_DIFFICULTY")
        dataSource.remove("KEY_SEARCH_FILTER_CATEGORY_ALL")
        dataSource.remove("KEY_SEARCH_FILTER_CATEGORY_APPETIZER")
        dataSource.remove("KEY_SEARCH_FILTER_CATEGORY_FIRST")
        dataSource.remove("KEY_SEARCH_FILTER_CATEGORY_MAIN")
        dataSource.remove("KEY_SEARCH_FILTER_CATEGORY_SIDE")
        dataSource.remove("KEY_SEARCH_FILTER_CATEGORY_DESSERT")
        dataSource.remove("KEY_SEARCH_FILTER_CATEGORY_VEGETARIAN")
        dataSource.remove("KEY_SEARCH_FILTER_CATEGORY_CHEAP")
        dataSource.remove("KEY_SEARCH_FILTER_CATEGORY_PIZZA")

        dataSource.remove("KEY_SEARCH_FILTER_NO_COOKING")
        dataSource.remove("KEY_SEARCH_FILTER_NO_OVEN")
        dataSource.remove("KEY_SEARCH_FILTER_NO_SPICY")
        dataSource.remove("KEY_SEARCH_FILTER_NO_DAIRY")
    }

}
