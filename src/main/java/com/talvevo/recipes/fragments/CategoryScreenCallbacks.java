/*
 * Host operations a category screen calls: set a loading indicator, mark a recipe selected for a
 * category, show an interstitial, supply position callbacks and open a tip's detail with a
 * transition from a view.
 */
package com.talvevo.recipes.fragments;

import android.view.View;

import com.talvevo.recipes.callbacks.PositionCallbacks;
import com.talvevo.recipes.sdk.model.RecipeCategory;
import com.talvevo.recipes.sdk.model.Tip;

public interface CategoryScreenCallbacks {

    void setLoading(boolean loading);

    void setRecipeSelected(boolean selected, RecipeCategory category);

    void showInterstitial();

    PositionCallbacks getPositionCallbacks();

    void openDetailWithTransition(final View view, final Tip tip);
}
