/*
 * Reports a click on the row's delete control by passing the holder's current item to the
 * adapter's item listener.
 */
package com.talvevo.recipes.old_adapters.old_viewholders;

import android.view.View;

public final class GroceryListItemViewHolder_ClickListener implements View.OnClickListener {
  final GroceryListItemViewHolder holder;

  public GroceryListItemViewHolder_ClickListener(GroceryListItemViewHolder holder) {
    this.holder = holder;
  }

  @Override
  public void onClick(View v) {
    holder.itemChangeListener.onItemDeleted(holder.item);
  }
}
