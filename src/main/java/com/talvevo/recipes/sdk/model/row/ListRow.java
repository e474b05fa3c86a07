/*
 * Base of the grocery list rows: pairs a payload, possibly null, with a type fixed at
 * construction.
 */
package com.talvevo.recipes.sdk.model.row;

public abstract class ListRow<T> {
  private T data;
  private final ListRowType type;

  public ListRow(T data, ListRowType type) {
    this.data = data;
    this.type = type;
  }

  public T getData() {
    return data;
  }

  public ListRowType getType() {
    return type;
  }
}
