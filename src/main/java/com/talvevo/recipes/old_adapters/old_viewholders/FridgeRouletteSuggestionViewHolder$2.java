package com.talvevo.recipes.old_adapters.old_viewholders;

import android.view.View;

import com.talvevo.recipes.data.model.Recipe;

/**
 * Click handler that passes this row's recipe to the holder's listener. The recipe is fixed when
 * the handler is created.
 */
public final class FridgeRouletteSuggestionViewHolder$2 implements View.OnClickListener {
    final FridgeRouletteSuggestionViewHolder holder;
    final Recipe recipe;

    public FridgeRouletteSuggestionViewHolder$2(FridgeRouletteSuggestionViewHolder fridgeRouletteSuggestionViewHolder, Recipe recipe) {
        this.holder = fridgeRouletteSuggestionViewHolder;
        this.recipe = recipe;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View v) {
        // Throws if recipeListener is null.
        this.holder.recipeListener.onRecipeClick(this.recipe);
    }
}
