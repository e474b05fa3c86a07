/*
 * Maps a home tab position to a section, and a section to the action its button opens.
 * fromPosition accepts only positions 0 to 2. getAction lets login state matter only for
 * POPULAR_RECIPES.
 */
package com.talvevo.recipes.feature.home.actions

enum class HomeSection {
    RECENT_RECIPES,
    POPULAR_RECIPES,
    USERS_RECIPES;

    fun getAction(isLoggedIn: Boolean): HomeAction {
        return when (this) {

            RECENT_RECIPES -> HomeAction.COOKBOOK

            // Example: position 1 with no one logged in gives LOGIN, and with a user logged in
            // gives COOKBOOK.
            POPULAR_RECIPES -> if (isLoggedIn) HomeAction.COOKBOOK else HomeAction.LOGIN

            USERS_RECIPES -> HomeAction.SEND_RECIPE
        }
    }

    companion object {

        const val ILLEGAL_ARGUMENT_ERROR = "Not valid position"

        fun fromPosition(position: Int): HomeSection {
            return when (position) {

                0 -> RECENT_RECIPES

                1 -> POPULAR_RECIPES

                2 -> USERS_RECIPES

                else -> throw IllegalArgumentException(ILLEGAL_ARGUMENT_ERROR)
            }
        }
    }
}
