/*
 * Searches recipes in the local database in stages. It builds a SQL query from the search words
 * plus the stored difficulty, cooking, oven, spicy and dairy filters. It then filters the rows in
 * memory by total time and by selected categories, and maps them to SearchRecipeViewModel. Filter
 * settings are read from SearchFiltersLocalDataSource each time a search runs, so changes apply to
 * the next search.
 */
package com.talvevo.recipes.feature.search.mapping

import android.arch.persistence.db.SimpleSQLiteQuery
import com.talvevo.recipes.data.local.db.AppLocalDataSource
import com.talvevo.recipes.data.model.Recipe
import com.talvevo.recipes.data.model.RecipeCategory
import com.talvevo.recipes.data.model.mapper.TimeMapper
import com.talvevo.recipes.feature.search.filters.local.SearchFiltersLocalDataSource
import com.talvevo.recipes.feature.search.model.RecipeCategory as CategoryFilter
import com.talvevo.recipes.feature.search.model.DifficultyLimit
import com.talvevo.recipes.feature.search.model.TimeLimit
import com.talvevo.recipes.feature.search.viewmodel.SearchRecipeViewModel
import io.reactivex.Single
import io.reactivex.functions.Function

class RecipeSearchRepository(
        private val localDataSource: AppLocalDataSource,
        private val searchFiltersLocalDataSource: SearchFiltersLocalDataSource,
        private val recipeMapper: TimeMapper
) {

    /**
     * Runs in a fixed order: SQL query, then the time filter, then the category filter, then
     * mapping to view models.
     */
    fun searchRecipes(searchQuery: String): Single<List<SearchRecipeViewModel>> {
        return localDataSource.getRecipeDao().getRecipesByQuery(buildSearchQuery(searchQuery))
                .flatMap {
                    val maxTime = searchFiltersLocalDataSource.getMaxTime()
                    // NO_LIMIT passes the list through unfiltered; the other limits are caps in
                    // minutes.
                    val maxTimeMinutes = when (maxTime) {
                        TimeLimit.MIN_15 -> 15
                        TimeLimit.MIN_30 -> 30
                        TimeLimit.MIN_45 -> 45
                        TimeLimit.MIN_60 -> 60
                        TimeLimit.NO_LIMIT -> return@flatMap Single.just(it)
                    }
                    val filteredRecipes = mutableListOf<Recipe>()

                    it.forEach { recipe ->
                        val time = TimeMapper.parseTime(recipe.time)
                        val cookingTime = time.cookingTime
                        val preparationTime = time.preparationTime

                        val cookingTimeInt = cookingTime?.safeToInt()
                        val preparationTimeInt = preparationTime?.safeToInt()
                        // Missing or unparsable parts count as 0. Cooking "20" plus preparation
                        // "15" gives 35, which passes MIN_45 but not MIN_30.
                        val totalTime = cookingTimeInt.safeValue() + preparationTimeInt.safeValue()
                        if (totalTime <= maxTimeMinutes) {
                            filteredRecipes.add(recipe)
                        }
                    }

                    Single.just(filteredRecipes)
                }
                .flatMap {
                    val categories = searchFiltersLocalDataSource.getCategoryFilters()
                    // If ALL is true the category step is skipped; a missing or false ALL key
                    // falls through to per-category checks.
                    val allCategories = categories[CategoryFilter.ALL.key]
                    if (allCategories != null && allCategories) {
                        return@flatMap Single.just(it)
                    } else {
                        // Each selected filter key is translated to its data-model category; keys
                        // that are false or absent are ignored.
                        val categoryList = mutableListOf<com.talvevo.recipes.data.model.RecipeCategory>()
                        if (categories[CategoryFilter.APPETIZER.key] == true) {
                            categoryList.add(com.talvevo.recipes.data.model.RecipeCategory.APPETIZERS)
                        }
                        if (categories[CategoryFilter.FIRST_COURSE.key] == true) {
                            categoryList.add(com.talvevo.recipes.data.model.RecipeCategory.FIRST_COURSES)
                        }
                        if (categories[CategoryFilter.MAIN_COURSE.key] == true) {
                            categoryList.add(com.talvevo.recipes.data.model.RecipeCategory.MAIN_COURSES)
                        }
                        if (categories[CategoryFilter.SIDE_DISH.key] == true) {
                            categoryList.add(com.talvevo.recipes.data.model.RecipeCategory.SIDE_DISHES)
                        }
                        if (categories[CategoryFilter.DESSERT.key] == true) {
                            categoryList.add(com.talvevo.recipes.data.model.RecipeCategory.DESSERTS)
                        }
                        if (categories[CategoryFilter.VEGETARIAN.key] == true) {
                            categoryList.add(com.talvevo.recipes.data.model.RecipeCategory.VEGETARIAN_DISHES)
                        }
                        if (categories[CategoryFilter.CHEAP.key] == true) {
                            categoryList.add(com.talvevo.recipes.data.model.RecipeCategory.CHEAP_DISHES)
                        }
                        if (categories[CategoryFilter.PIZZA.key] == true) {
                            categoryList.add(com.talvevo.recipes.data.model.RecipeCategory.PIZZA)
                        }

                        val filteredRecipes = mutableListOf<Recipe>()

                        it.forEach { recipe ->
                            if (categoryList.any { recipe.categories.contains(it) }) {
                                filteredRecipes.add(recipe)
                            }
                        }

                        return@flatMap Single.just(filteredRecipes)
                    }
                }
                .map(RecipeToResultMapper)
    }

    private fun buildSearchQuery(query: String): SimpleSQLiteQuery {
        // Splits on non-word characters and drops only trailing empty pieces. An empty query
        // becomes an empty list, while "egg  pasta" keeps an inner empty piece that yields LIKE
        // '%%'.
        val parts = query.split("[\\W]".toRegex()).dropLastWhile { it.isEmpty() }

        // "1" is an always-true condition, so with no words the appended AND filters and ORDER BY
        // still form valid SQL.
        var queryString = if (parts.isEmpty()) "1" else ""

        parts.forEachIndexed { index, s ->
            if (index > 0) {
                queryString += " AND "
            }
            // Each word must appear in the name or the ingredients, and words are ANDed. "tomato
            // basil" needs both words, each in either column.
            queryString += "(name LIKE '%" + s + "%'" + " OR " + "ingredients LIKE '%" + s + "%'" + ")"
        }

        // Filters are appended as AND clauses after the word clauses; ORDER BY has to come last,
        // after every filter.
        queryString = applyDifficultyFilter(queryString)
        queryString = applyTimeFilter(queryString)

        queryString = applyOvenFilter(queryString)
        queryString = applyHotFilter(queryString)
        queryString = applyDairyFilter(queryString)

        queryString += " ORDER BY name ASC"

        return SimpleSQLiteQuery("SELECT DISTINCT * FROM recipes WHERE $queryString")
    }

    private fun applyDifficultyFilter(query: String): String {
        val difficultyLimit = searchFiltersLocalDataSource.getMaxDifficulty()
        val difficultyLimitInt = when (difficultyLimit) {
            // NO_LIMIT leaves the query unchanged; EASY, MEDIUM and HARD cap difficulty at 1, 2
            // and 3.
            DifficultyLimit.NO_LIMIT -> return query
            DifficultyLimit.EASY -> 1
            DifficultyLimit.MEDIUM -> 2
            DifficultyLimit.HARD -> 3
        }
        return "$query AND (difficulty <= $difficultyLimitInt)"
    }

    private fun applyTimeFilter(query: String): String {
        val noCooking = searchFiltersLocalDataSource.isNoCooking()
        // When set, excludes recipes whose time text contains '#tc'.
        return if (noCooking) "$query AND (time NOT LIKE '%#tc%')" else query
    }

    private fun applyOvenFilter(query: String): String {
        val noOven = searchFiltersLocalDataSource.isNoOven()
        return if (noOven) "$query AND (is_oven_needed != 1)" else query
    }

    private fun applyHotFilter(query: String): String {
        val noHot = searchFiltersLocalDataSource.isNoSpicy()
        return if (noHot) "$query AND (is_hot != 1)" else query
    }

    private fun applyDairyFilter(query: String): String {
        val noDairy = searchFiltersLocalDataSource.isNoDairy()
        return if (noDairy) "$query AND (is_dairy != 1)" else query
    }

    /**
     * Copies each recipe into a view model in the same order; recipe.categories[0] requires every
     * recipe to have at least one category.
     */
    private object RecipeToResultMapper : Function<List<Recipe>, List<SearchRecipeViewModel>> {
        override fun apply(recipeList: List<Recipe>): List<SearchRecipeViewModel> {
            val results = ArrayList<SearchRecipeViewModel>(recipeList.size)
            for (recipe in recipeList) {
                results.add(SearchRecipeViewModel(
                        recipe.id,
                        recipe.name,
                        recipe.time,
                        recipe.imageUrl,
                        recipe.imageRatio,
                        recipe.difficulty,
                        recipe.categories[0]))
            }
            return results
        }
    }

    companion object {

        /**
         * Returns 0 for an empty or non-numeric string, so "25" gives 25 and "abc" gives 0.
         */
        private fun String.safeToInt(): Int {
            var ret = 0

            try {
                if (!this.isEmpty()) {
                    ret = this.toInt()
                }
            } catch (ex: Exception) {
            }

            return ret
        }

        /**
         * Turns null into 0 so the two times can be added.
         */
        private fun Int?.safeValue(): Int {
            var ret = 0

            try {
                if (this != null) {
                    ret = this
                }
            } catch (ex: Exception) {
            }

            return ret
        }
    }
}
