package com.talvevo.recipes.ui;

/**
 * This reflects the primary categories displayed in the app.
 */
enum RecipeCategory {
 /**
  * ColoredCheckbox maps attribute index 0 to APPETIZERS; RECENTS is only its fallback, not index
  * 0.
  */
 RECENTS, APPETIZERS, FIRST_COURSES, MAIN_COURSES, SIDE_DISHES, DESSERTS, VEGETARIAN_DISHES,
  CHEAP_DISHES, PIZZA, CONFIRMATION, TIMERS, GROCERY_ITEM
}
