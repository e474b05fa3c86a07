package com.talvevo.recipes.old_adapters.old_viewholders;

import android.widget.CompoundButton;

/**
 * Forwards a checkbox change with the holder's item.quantity and the new state. The item must be
 * set first.
 */
public final class GroceryCheckedListItemViewHolder$3 implements CompoundButton.OnCheckedChangeListener {
  final GroceryCheckedListItemViewHolder holder;

  public GroceryCheckedListItemViewHolder$3(GroceryCheckedListItemViewHolder groceryCheckedListItemViewHolder) {
    this.holder = groceryCheckedListItemViewHolder;
  }

  @Override // android.widget.CompoundButton.OnCheckedChangeListener
  public final void onCheckedChanged(CompoundButton compoundButton, boolean z) {
    holder.changeListener.onItemCheckedChanged(this.holder.item.quantity, z);
  }
}
