/*
 * The fixed set of categories that a Tip can hold in its category list.
 */
package com.talvevo.recipes.sdk.model;

public enum RecipeCategory {
    APPETIZERS,
    FIRST_COURSES,
    MAIN_COURSES,
    SIDE_DISHES,
    DESSERTS,
    VEGETARIAN_DISHES,
    CHEAP_DISHES,
    PIZZA
}
