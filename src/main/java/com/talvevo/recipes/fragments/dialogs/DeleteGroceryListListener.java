package com.talvevo.recipes.fragments.dialogs;

import com.talvevo.recipes.sdk.model.GroceryList;

/*
 * Callback of the "Delete grocery list" dialog.
 */
public interface DeleteGroceryListListener {
    /**
     * Implemented by the hosting Context; called only after the user taps delete.
     */
    public void onDeleteGroceryList(GroceryList groceryList);
}
