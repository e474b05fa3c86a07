/*
 * Wraps a grocery list item under the GROCERY_ITEM kind; GroceryItemDetailViewModel wraps the same
 * type under another kind.
 */
package com.talvevo.recipes.old_data.old_viewmodels;

import com.talvevo.recipes.old_data.old_model.GroceryListItem;

public final class GroceryItemViewModel extends BaseViewModel<GroceryListItem> {
    public GroceryItemViewModel(GroceryListItem value) {
        super(value, BaseViewModel.ViewModelKind.GROCERY_ITEM);
    }
}
