package com.talvevo.recipes.sdk.model.row;

import com.talvevo.recipes.sdk.model.GroceryListItem;

/**
 * Wrapper for a checked item in the grocery list.
 */
public class CheckedItemRow extends ListRow<GroceryListItem> {
  /**
   * Same data type as GroceryListItemRow; only the row type tells them apart.
   */
  public CheckedItemRow(GroceryListItem data) {
    super(data, ListRowType.CHECKED_ITEM);
  }
}
