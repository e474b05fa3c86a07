/*
 * Notified with a grocery list and a flag once a save completes.
 */
package com.talvevo.recipes.fragments;

import com.talvevo.recipes.sdk.model.GroceryList;

public interface GroceryListSaveListener {
    void onGroceryListSaved(GroceryList groceryList, boolean list);
}
