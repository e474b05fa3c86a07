package com.talvevo.recipes.sdk.model.row;

/**
 * Row of type SPAN; it carries no data.
 */
public class SpanRow extends ListRow<Object> {
  /**
   * Carries null data, like the add-item and separator rows.
   */
  public SpanRow() {
    super(null, ListRowType.SPAN);
  }
}
