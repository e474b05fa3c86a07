/*
 * Holder that only wraps a view, with no bound fields or click handling.
 */
package com.talvevo.recipes.old_adapters.old_viewholders;

import android.support.v7.widget.RecyclerView;
import android.view.View;

public final class EmptyViewHolder extends RecyclerView.ViewHolder {
  public EmptyViewHolder(View view) {
    super(view);
  }
}
