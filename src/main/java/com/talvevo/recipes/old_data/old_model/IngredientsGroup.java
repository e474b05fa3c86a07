package com.talvevo.recipes.old_data.old_model;

import java.util.Collections;
import java.util.List;

/**
 * A titled group of ingredients; the title is null for a recipe without groups.
 */
public class IngredientsGroup {

    public String title;
    public List<Ingredient> ingredients;

    public IngredientsGroup() {
    }

    /**
     * Never returns null. An unset list comes back as an immutable empty list.
     */
    public List<Ingredient> getIngredients() {
        return ingredients != null ? ingredients : Collections.<Ingredient>emptyList();
    }
}
