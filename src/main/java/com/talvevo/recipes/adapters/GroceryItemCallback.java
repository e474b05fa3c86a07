/*
 * Row events from the keyboard's Next action and from backspace on an empty field.
 */
package com.talvevo.recipes.adapters;

import com.talvevo.recipes.sdk.model.GroceryListItem;

public interface GroceryItemCallback {
    void onItemSubmitted(GroceryListItem item);
    void onItemCleared(GroceryListItem item);
}
