/*
 * Grocery list row of type LIST_NAME whose data is the given string.
 */
package com.talvevo.recipes.sdk.model.row;

public class ListNameRow extends ListRow<String> {
  public ListNameRow(String recipeName) {
    super(recipeName, ListRowType.LIST_NAME);
  }
}
