package com.talvevo.recipes.old_adapters.old_viewholders;

import android.view.View;

/**
 * A delete click passes the holder's whole item, which must be set before any click.
 */
public final class GroceryCheckedListItemViewHolder$4 implements View.OnClickListener {
  final GroceryCheckedListItemViewHolder holder;

  public GroceryCheckedListItemViewHolder$4(GroceryCheckedListItemViewHolder groceryCheckedListItemViewHolder) {
    this.holder = groceryCheckedListItemViewHolder;
  }

  @Override // android.view.View.OnClickListener
  public final void onClick(View view) {
    holder.changeListener.onItemDeleted(this.holder.item);
  }
}
