/*
 * Shows the row's delete icon while the watched view has focus and hides it otherwise. INVISIBLE
 * keeps its layout space, so the row does not shift.
 */
package com.talvevo.recipes.old_adapters.old_viewholders;

import android.view.View;

public final class GroceryListItemViewHolder_FocusListener implements View.OnFocusChangeListener {
  final GroceryListItemViewHolder holder;

  public GroceryListItemViewHolder_FocusListener(GroceryListItemViewHolder holder) {
    this.holder = holder;
  }

  @Override
  public void onFocusChange(View view, boolean b) {
    holder.ivDelete.setVisibility(b ? View.VISIBLE : View.INVISIBLE);
  }
}
