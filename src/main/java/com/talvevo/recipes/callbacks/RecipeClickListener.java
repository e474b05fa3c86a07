/*
 * Callback that passes the Recipe that was clicked.
 */
package com.talvevo.recipes.callbacks;

import com.talvevo.recipes.data.model.Recipe;

public interface RecipeClickListener {
	void onRecipeClick(Recipe recipe);
}
