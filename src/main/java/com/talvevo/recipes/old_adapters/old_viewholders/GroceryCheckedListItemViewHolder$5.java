package com.talvevo.recipes.old_adapters.old_viewholders;

import android.view.View;

/**
 * The delete icon shows only while the watched view has focus. INVISIBLE keeps its space when
 * hidden.
 */
public final class GroceryCheckedListItemViewHolder$5 implements View.OnFocusChangeListener {
  final GroceryCheckedListItemViewHolder holder;

  public GroceryCheckedListItemViewHolder$5(GroceryCheckedListItemViewHolder groceryCheckedListItemViewHolder) {
    this.holder = groceryCheckedListItemViewHolder;
  }

  @Override // android.view.View.OnFocusChangeListener
  public final void onFocusChange(View view, boolean z) {
    holder.ivDelete.setVisibility(z ? View.VISIBLE : View.INVISIBLE);
  }
}
