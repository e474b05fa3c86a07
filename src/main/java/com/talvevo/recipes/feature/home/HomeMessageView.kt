/*
 * View that can show a message, show an indicator with an overlay count, and open a recipe by id.
 */
package com.talvevo.recipes.feature.home

interface HomeMessageView {

    fun showMessage(message: String)

    fun showIndicator(position: Int, overlayCount: Int)

    fun openRecipe(recipeId: String)
}
