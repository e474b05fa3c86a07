/*
 * Four home filter kinds, kept in a fixed declaration order.
 */
package com.talvevo.recipes.feature.home.actions

enum class HomeFilter {
    RECENT,
    POPULAR,
    USER_RECIPE,
    BUTTON
}
