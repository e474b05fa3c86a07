/*
 * Immutable data for one recipe card in a category list. The primary constructor is private, so
 * callers fill a mutable Builder and pass it to the secondary constructor. Builder fields start as
 * empty strings, a 0.0 ratio, EASY and UNCATEGORISED, and any field left unset keeps that default.
 */
package com.talvevo.recipes.feature.category.model

import com.talvevo.recipes.data.model.Difficulty
import com.talvevo.recipes.data.model.RecipeCategory

data class CategoryRecipeViewModel private constructor(
        val id: String,
        val name: String,
        val time: String,
        val imageUrl: String,
        val imageRatio: Double,
        val difficulty: Difficulty,
        val category: RecipeCategory
) {
	/**
	 * Copies the builder's fields by position, and the builder's recipeId becomes the model's id.
	 */
	constructor(builder: Builder) : this(
        builder.recipeId,
        builder.name,
        builder.time,
        builder.imageUrl,
        builder.imageRatio,
        builder.difficulty,
        builder.category
    )

	class Builder {
		var recipeId: String = ""
		var name: String = ""
		var time: String = ""
		var imageUrl: String = ""
		var imageRatio: Double = 0.0
		var difficulty: Difficulty = Difficulty.EASY
		var category: RecipeCategory = RecipeCategory.UNCATEGORISED
	}
}
