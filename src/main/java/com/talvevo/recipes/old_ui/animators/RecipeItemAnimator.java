package com.talvevo.recipes.old_ui.animators;

import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.RecyclerView;

/**
 * Item animator of the fridge roulette list.
 */
public class RecipeItemAnimator extends DefaultItemAnimator {

    public RecipeItemAnimator(RecyclerView recyclerView) {
    }
}
