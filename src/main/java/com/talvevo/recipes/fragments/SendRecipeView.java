/*
 * Declares view operations for sending a recipe: showing and selecting a recipe category, slot
 * changes, loading state, opening a tip's detail with a transition, and finishing the send.
 */
package com.talvevo.recipes.fragments;

import android.view.View;

import com.talvevo.recipes.callbacks.PositionCallbacks;
import com.talvevo.recipes.sdk.model.RecipeCategory;
import com.talvevo.recipes.sdk.model.Tip;

public interface SendRecipeView {
    void showRecipe(RecipeCategory recipeCategory);

    void setRecipeSelected(boolean isAnimated, RecipeCategory recipeCategory);

    void onSlotChanged(int position, int slot);

    void setLoading(boolean loading);

    PositionCallbacks trackScreenView();

    void openDetailWithTransition(View view, Tip tip);

    void finishSending();
}
