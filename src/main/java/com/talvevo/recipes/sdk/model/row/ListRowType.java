package com.talvevo.recipes.sdk.model.row;

/**
 * This lists the type of row that can be displayed in the grocery list.
 */
public enum ListRowType {
  /**
   * Each ListRow subclass passes exactly one of these to the base constructor.
   */
  SPAN, LIST_NAME, GROCERY_LIST_ITEM, ADD_ITEM, CHECKED_ITEMS_SEPARATOR, CHECKED_ITEM
}
