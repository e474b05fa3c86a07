/*
 * Wraps a grocery list item under the GROCERY_ITEM_DETAIL kind, distinguishing it from
 * GroceryItemViewModel, which wraps the same type.
 */
package com.talvevo.recipes.old_data.old_viewmodels;

import com.talvevo.recipes.old_data.old_model.GroceryListItem;

public final class GroceryItemDetailViewModel extends BaseViewModel<GroceryListItem> {
    public GroceryItemDetailViewModel(GroceryListItem value) {
        super(value, BaseViewModel.ViewModelKind.GROCERY_ITEM_DETAIL);
    }
}
