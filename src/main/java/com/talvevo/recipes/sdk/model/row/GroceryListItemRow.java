package com.talvevo.recipes.sdk.model.row;

import com.talvevo.recipes.sdk.model.GroceryListItem;

/**
 * ListRow wrapper for a row to display a list item in the grocery list
 */
public class GroceryListItemRow extends ListRow<GroceryListItem> {
  /**
   * Shares its data type with CheckedItemRow; the row type alone distinguishes them.
   */
  public GroceryListItemRow(GroceryListItem data) {
    super(data, ListRowType.GROCERY_LIST_ITEM);
  }
}
