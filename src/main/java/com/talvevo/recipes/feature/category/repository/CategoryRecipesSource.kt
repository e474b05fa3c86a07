/*
 * Turns a list of recipes into category card models and carries the category chosen for the
 * screen. It is written as an RxJava Function, so it can go wherever such a function is expected.
 */
package com.talvevo.recipes.feature.category.repository

import com.talvevo.recipes.data.local.db.AppLocalDataSource
import com.talvevo.recipes.data.model.Recipe
import com.talvevo.recipes.data.model.RecipeCategory
import com.talvevo.recipes.feature.category.model.CategoryRecipeViewModel
import io.reactivex.functions.Function

class CategoryRecipesSource(val localDataSource: AppLocalDataSource) {

	class ViewModelMapper(private val selectedCategory: RecipeCategory) : Function<List<Recipe>, List<CategoryRecipeViewModel>> {
		override fun apply(recipes: List<Recipe>): List<CategoryRecipeViewModel> {
			// The list is sized to the input. Output order matches input order, and an empty input
			// gives an empty list.
			val recipeModels = ArrayList<CategoryRecipeViewModel>(recipes.size)
			for (recipe in recipes) {
				val builder = CategoryRecipeViewModel.Builder()
				builder.imageRatio = recipe.imageRatio
				builder.recipeId = recipe.id
				builder.name = recipe.name
				builder.time = recipe.time
				builder.imageUrl = recipe.imageUrl
				builder.difficulty = recipe.difficulty
				// Every model gets the category passed to the mapper, whatever category the recipe
				// itself has.
				builder.category = selectedCategory

				recipeModels.add(CategoryRecipeViewModel(builder))
			}
			return recipeModels
		}

	}

}
