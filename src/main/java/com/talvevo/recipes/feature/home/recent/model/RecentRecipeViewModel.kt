/*
 * Immutable display model for one recent recipe; the primary constructor is private, so code in
 * the module fills a mutable Builder and hands it to the internal constructor, which copies its
 * fields in declaration order.
 */
package com.talvevo.recipes.feature.home.recent.model

import com.talvevo.recipes.data.model.Difficulty
import com.talvevo.recipes.data.model.RecipeCategory

data class RecentRecipeViewModel private constructor(
        val id: String,
        val name: String,
        val time: String,
        val imageUrl: String,
        val imageRatio: Double,
        val difficulty: Difficulty,
        val categories: List<RecipeCategory>
) {
    internal constructor(builder: Builder) : this(
            builder.recipeId,
            builder.title,
            builder.cookTime,
            builder.imageUrl,
            builder.imageRatio,
            builder.difficulty,
            builder.categories
    )

    /**
     * Any field left unset keeps its default here: empty strings, ratio 0.0, difficulty EASY and
     * no categories.
     */
    class Builder {
        var recipeId: String = ""
        var title: String = ""
        var cookTime: String = ""
        var imageUrl: String = ""
        var imageRatio: Double = 0.0
        var difficulty = Difficulty.EASY
        var categories: List<RecipeCategory> = emptyList()
    }
}
