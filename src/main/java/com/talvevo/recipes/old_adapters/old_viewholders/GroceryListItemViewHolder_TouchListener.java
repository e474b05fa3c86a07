/*
 * When a touch begins on the watched view, hands the holder to the drag callback, if one was
 * supplied.
 */
package com.talvevo.recipes.old_adapters.old_viewholders;

import android.view.MotionEvent;
import android.view.View;

public final class GroceryListItemViewHolder_TouchListener implements View.OnTouchListener {
  final GroceryListItemViewHolder holder;

  public GroceryListItemViewHolder_TouchListener(GroceryListItemViewHolder holder) {
    this.holder = holder;
  }

  @Override
  public boolean onTouch(View view, MotionEvent motionEvent) {
    if (motionEvent.getActionMasked() == MotionEvent.ACTION_DOWN && holder.dragStarter != null)
      holder.dragStarter.onViewHolderBound(holder);

    // Returning false leaves the touch unconsumed, so the view's own handling still runs.
    return false;
  }
}
