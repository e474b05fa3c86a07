package com.talvevo.recipes.sdk.model.row;

/**
 * This is the separator in the grocery list that divide checked items from non-checked items.
 */
public class CheckedItemsSeparatorRow extends ListRow<Object> {
  /**
   * A pure marker row; getData() always returns null here.
   */
  public CheckedItemsSeparatorRow() {
    super(null, ListRowType.CHECKED_ITEMS_SEPARATOR);
  }
}
