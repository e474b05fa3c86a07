/*
 * Click handler for one ingredient row: removes that row's view from the ingredients layout, then
 * has the layout drop the matching ingredient string.
 */
package com.talvevo.recipes.ui.sendrecipe;

import android.view.View;

class RemoveIngredientListener implements View.OnClickListener {

    final IngredientsLayout layout;
    final View view;
    final String ingredient;

    RemoveIngredientListener(IngredientsLayout layout, View view, String ingredient) {
        this.layout = layout;
        this.view = view;
        this.ingredient = ingredient;
    }

    @Override
    public void onClick(View v) {
        layout.removeView(view);
        layout.removeIngredient(ingredient);
    }
}
