/*
 * Callback that passes the Recipe that was selected.
 */
package com.talvevo.recipes.callbacks;

import com.talvevo.recipes.data.model.Recipe;

public interface RecipeListener {
	void onRecipeSelected(Recipe recipe);
}
