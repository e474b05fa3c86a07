/*
 * Forwards a check-box toggle on a grocery row to the adapter listener, keyed by the row item's
 * quantity, and hides the soft keyboard when the box becomes checked.
 */
package com.talvevo.recipes.old_adapters.old_viewholders;

import android.widget.CompoundButton;

import com.talvevo.recipes.old_utils.KeyboardUtils;

public final class GroceryListItemViewHolder_CheckedChangeListener implements CompoundButton.OnCheckedChangeListener {
  final GroceryListItemViewHolder holder;

  public GroceryListItemViewHolder_CheckedChangeListener(GroceryListItemViewHolder holder) {
    this.holder = holder;
  }

  @Override
  public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
    holder.itemChangeListener.onItemCheckedChanged(holder.item.quantity, isChecked);

    // Unchecking leaves the keyboard as it is.
    if(isChecked)
      KeyboardUtils.hideKeyboard(holder.cbIsChecked.getContext(), holder.cbIsChecked);
  }
}
