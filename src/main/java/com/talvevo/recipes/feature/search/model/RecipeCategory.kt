/*
 * Search categories, each with a string key that names its entry in the saved category filter map.
 */
package com.talvevo.recipes.feature.search.model

enum class RecipeCategory constructor(val key: String) {

    ALL("ALL_CATEGORIES"),
    APPETIZER("APPETIZER"),
    FIRST_COURSE("FIRST_COURSE"),
    MAIN_COURSE("MAIN_COURSE"),
    SIDE_DISH("SIDE_DISH"),
    DESSERT("DESSERT"),
    VEGETARIAN("VEGETARIAN"),
    CHEAP("CHEAP"),
    PIZZA("PIZZA")

}
