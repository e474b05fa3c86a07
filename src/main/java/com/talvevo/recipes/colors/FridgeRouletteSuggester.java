/*
 * Keeps the ingredients a user has picked and turns them into a shuffled list of recipe
 * suggestions: each suggested recipe's name or ingredients text contains every picked ingredient.
 * The picked list and the suggestion count can be restored from a Bundle under two fixed keys.
 * addIngredient and hasIngredient edit and query the list. buildSuggestions reads the list,
 * queries RecipeStore through findMatchingRecipes, and stores the number of recipes found in
 * suggestedRecipesCount.
 */
package com.talvevo.recipes.colors;

import android.content.Context;
import android.os.Bundle;

import com.talvevo.recipes.data.model.Recipe;
import com.talvevo.recipes.old_data.old_viewmodels.FridgeRouletteSuggestionItem;
import com.talvevo.recipes.old_provider.recipedb.RecipeStore;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class FridgeRouletteSuggester {

    public List<String> selectedIngredients;
    public int suggestedRecipesCount;

    /**
     * With no saved state the list starts empty and the count stays 0; otherwise both come back
     * from the same two Bundle keys that the saving side must write.
     */
    public FridgeRouletteSuggester(Bundle savedInstanceState) {
        if (savedInstanceState == null) {
            selectedIngredients = new ArrayList<>();
        } else {
            selectedIngredients = savedInstanceState.getStringArrayList("KEY_SELECTED_INGREDIENTS");
            suggestedRecipesCount = savedInstanceState.getInt("KEY_SUGGESTED_RECIPES_COUNT");
        }
    }

    /**
     * Returns an empty list for no selection, a single FIRST item with a null recipe when nothing
     * matches, or one SECOND item per match. The count tracks recipes, not items: no match gives
     * one item and a count of 0, and three matches give three items and a count of 3.
     */
    public final List<FridgeRouletteSuggestionItem> buildSuggestions(Context context) {

        List<FridgeRouletteSuggestionItem> suggestionItems = new ArrayList<>();

        if (selectedIngredients.isEmpty()) {
            suggestedRecipesCount = 0;
            return suggestionItems;
        }

        List<Recipe> recipes = findMatchingRecipes(context);
        if (recipes == null || recipes.isEmpty()) {
            suggestionItems.add(new FridgeRouletteSuggestionItem(FridgeRouletteSuggestionItem.SuggestionType.FIRST, null));
            suggestedRecipesCount = 0;
            return suggestionItems;
        }

        // The shuffle works in place, so each build can order the same matches differently.
        Collections.shuffle(recipes);
        final int size = recipes.size();

        for (int i = 0; i < size; i++) {
            Recipe recipe = recipes.get(i);
            final FridgeRouletteSuggestionItem item = new FridgeRouletteSuggestionItem(FridgeRouletteSuggestionItem.SuggestionType.SECOND,
                    recipe);
            suggestionItems.add(item);
        }

        suggestedRecipesCount = size;
        return suggestionItems;
    }

    /**
     * Builds one clause per ingredient, joined by AND, with two bound arguments each. For egg and
     * milk the arguments are %egg%, %egg%, %milk%, %milk%, in placeholder order.
     */
    private List<Recipe> findMatchingRecipes(Context context) {

        final int size = selectedIngredients.size();
        String where = "";
        List<String> whereArgs = new ArrayList<>();

        for (int i = 0; i < size; i++) {
            String item = selectedIngredients.get(i);

            if (i > 0) {
                where += " AND ";
            }
            where += "(recipe_name like ? OR recipe_ingredients like ?)";
            whereArgs.add("%" + item + "%");
            whereArgs.add("%" + item + "%");
        }

        final String[] whereArgsArray = whereArgs.toArray(new String[whereArgs.size()]);
        return RecipeStore.queryRecipes(context, where, whereArgsArray);
    }

    /**
     * The match ignores case, so Egg and egg count as the same ingredient; the argument must not
     * be null.
     */
    public final boolean hasIngredient(String ingredient) {
        boolean has = false;
        final int size = selectedIngredients.size();
        for (int i = 0; i < size; i++) {
            String item = selectedIngredients.get(i);
            if (ingredient.equalsIgnoreCase(item)) {
                has = true;
                break;
            }
        }
        return has;
    }

    /**
     * Duplicates are not rejected here; hasIngredient is the check callers can make first.
     */
    public final void addIngredient(String ingredient) {
        /*
            Newer ingredients are shown on top
         */
        selectedIngredients.add(0, ingredient);
    }
}
