/*
 * The three destinations a home action can open, as chosen by HomeSection.getAction.
 */
package com.talvevo.recipes.feature.home.actions

enum class HomeAction {
    SEND_RECIPE,
    COOKBOOK,
    LOGIN
}
