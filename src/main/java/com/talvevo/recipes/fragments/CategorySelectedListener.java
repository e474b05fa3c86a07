/*
 * Receives the category the user picked, as reported by TopBannerClickListener.
 */
package com.talvevo.recipes.fragments;

import com.talvevo.recipes.sdk.model.RecipeCategory;

public interface CategorySelectedListener {
    void onCategorySelected(RecipeCategory category);
}
