/*
 * Maps each field to its key in database rows. Queries use these keys for ordering and filtering,
 * and RecipeParser uses them to read values.
 */
package com.talvevo.recipes.data.db.columns

enum class FirebaseColumn(val columnName: String) {
    RECIPE_ID("objectId"),

    CATEGORIES("categories"),

    CREATED_AT("createdAt"),

    RECIPE_FAVORITE_KEY("key"),

    RECIPE_DAIRY("dairy"),

    RECIPE_DESCRIPTION("description"),

    RECIPE_DIFFICULTY("difficulty"),

    RECIPE_HOT("hot"),

    RECIPE_IMAGE_RATIO("imageRatio"),

    RECIPE_IMAGE_URL("imageUrl"),

    RECIPE_INGREDIENTS("ingredients"),

    RECIPE_NAME("name"),

    RECIPE_OVEN("oven"),

    RECIPE_PEOPLE("persons"),

    RECIPE_PORTION("portion"),

    RECIPE_PUBLISHED("published"),

    RECIPE_SEASONS("seasons"),

    RECIPE_SENDER("sender"),

    RECIPE_TIME("time"),

    RECIPE_ZZZ("zzz"),

    /**
     * RECIPE_EN and RECIPE_IT key nested maps, from which RecipeParser reads the localized name,
     * description, ingredients, portion and zzz.
     */
    RECIPE_EN("en"),

    RECIPE_IT("it"),

    USER_ID("userId"),

    FAVORITES_COUNT("favCount"),

    FAVORITED_BY("favoritedBy"),

    /**
     * Shares the key objectId with RECIPE_ID, so a key string alone cannot identify the constant.
     */
    USER_EXTRAS_ID("objectId"),

    USER_EXTRAS_GENDER("gender"),

    USER_EXTRAS_DESCRIPTION("description"),

    USER_EXTRAS_PROFILE_COLOR("profileColor"),

    USER_EXTRAS_LOCATION_STRING("locationString"),

    USER_EXTRAS_LOCATION("location"),

    USER_EXTRAS_LOCATION_ADDRESS("locationAddress"),

    USER_EXTRAS_OCCUPATION("occupation"),

    USER_EXTRAS_BIRTHDAY("birthday"),

    USER_EXTRAS_WEBSITE("website")
}
