/*
 * Looks up the name header's input layout for its holder and clears that field on unbind. The
 * lookup fails on a missing or wrongly typed view, and a second unbind throws.
 */
package com.talvevo.recipes.old_adapters.old_viewholders;

import android.support.design.widget.TextInputLayout;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talvevo.recipes.R;

public class GroceryListNameViewHolder_ViewBinding implements Unbinder {
  private GroceryListNameViewHolder target;

  public GroceryListNameViewHolder_ViewBinding(GroceryListNameViewHolder target, View source) {
    this.target = target;

    target.nameTextInputLayout = Utils.findRequiredViewAsType(source, R.id.til_grocery_list_name, "field 'nameTextInputLayout'", TextInputLayout.class);
  }

  @Override
  public void unbind() {
    GroceryListNameViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.nameTextInputLayout = null;
  }
}
