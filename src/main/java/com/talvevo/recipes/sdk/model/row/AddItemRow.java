package com.talvevo.recipes.sdk.model.row;

/**
 * Wrapper to mark a row in the grocery list as the add Item button
 */
public class AddItemRow extends ListRow<Object> {
  /**
   * Carries no data, so getData() returns null for this row.
   */
  public AddItemRow() {
    super(null, ListRowType.ADD_ITEM);
  }
}
