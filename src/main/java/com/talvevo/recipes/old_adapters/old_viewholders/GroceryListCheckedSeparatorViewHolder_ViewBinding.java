/*
 * Binds the root view and arrow image of GroceryListCheckedSeparatorViewHolder and clears them on
 * unbind. root is looked up as a plain View with no type check, while ivArrow must be an ImageView
 * or the lookup throws.
 */
package com.talvevo.recipes.old_adapters.old_viewholders;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talvevo.recipes.R;

public class GroceryListCheckedSeparatorViewHolder_ViewBinding implements Unbinder {
  private GroceryListCheckedSeparatorViewHolder target;

  public GroceryListCheckedSeparatorViewHolder_ViewBinding(GroceryListCheckedSeparatorViewHolder target, View source) {
    this.target = target;

    target.root = Utils.findRequiredView(source, R.id.rl_root, "field 'root'");
    target.ivArrow = Utils.findRequiredViewAsType(source, R.id.iv_checked_arrow, "field 'ivArrow'", ImageView.class);
  }

  @Override
  public void unbind() {
    GroceryListCheckedSeparatorViewHolder target = this.target;
    // A second unbind call throws here because target was already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.root = null;
    target.ivArrow = null;
  }
}
