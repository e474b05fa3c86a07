/*
 * Fixed set of recipe categories, each bound to Android resource IDs for its two colors, its
 * display name and its teaser text. The enum holds only the integer references, which callers
 * resolve through a Context or Resources. Recipe keeps categories in a list and parcels each one
 * by its constant name.
 */
package com.talvevo.recipes.data.model

import com.talvevo.recipes.R

/**
 * primaryColor and secondaryColor are color resource IDs, and categoryName and categoryTeaserText
 * are string resource IDs, not resolved values.
 */
enum class RecipeCategory(val primaryColor: Int,
                          val secondaryColor: Int,
                          val categoryName: Int,
                          val categoryTeaserText: Int) {

    /**
     * Each regular category pairs a base color with its matching _dark resource as secondaryColor.
     */
    APPETIZERS(R.color.appetizers,
               R.color.appetizers_dark,
               R.string.category_appetizers,
               R.string.category_appetizers_teaser),
    FIRST_COURSES(R.color.first_courses,
                  R.color.first_courses_dark,
                  R.string.category_first_courses,
                  R.string.category_first_courses_teaser),
    MAIN_COURSES(R.color.main_courses,
                 R.color.main_courses_dark,
                 R.string.category_main_courses,
                 R.string.category_main_courses_teaser),
    SIDE_DISHES(R.color.side_dishes,
                R.color.side_dishes_dark,
                R.string.category_side_dishes,
                R.string.category_side_dishes_teaser),
    DESSERTS(R.color.desserts,
             R.color.desserts_dark,
             R.string.category_desserts,
             R.string.category_desserts_teaser),
    VEGETARIAN_DISHES(R.color.vegetarian_dishes,
                      R.color.vegetarian_dishes_dark,
                      R.string.category_vegetarian,
                      R.string.category_vegetarian_teaser),
    CHEAP_DISHES(R.color.cheap_dishes,
                 R.color.cheap_dishes_dark,
                 R.string.category_cheap,
                 R.string.category_cheap_teaser),
    PIZZA(R.color.pizza,
          R.color.pizza_dark,
          R.string.category_pizza,
          R.string.category_pizza_teaser),
    /**
     * The fallback category uses the app's primary color in both slots, so it has no distinct
     * darker shade.
     */
    UNCATEGORISED(R.color.color_primary,
                  R.color.color_primary,
                  R.string.category_uncategorised,
                  R.string.category_uncategorised_teaser)
}
