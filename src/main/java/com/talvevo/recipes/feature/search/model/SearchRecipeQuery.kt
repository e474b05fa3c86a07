package com.talvevo.recipes.feature.search.model

data class SearchRecipeQuery(
        val recipeName: String) {

    /**
     * The empty companion lets extension functions be called on the type.
     */
    companion object
}
