package com.talvevo.recipes.old_data.old_model;

/**
 * One ingredient line of a recipe, as RecipeTextParser splits it.
 */
public class Ingredient {

    public String name;

    public Ingredient() {
    }
}
