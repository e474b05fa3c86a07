/*
 * Finds the four views of a grocery item row, stores them into the holder's fields, and clears
 * them again on unbind. Each lookup throws if the id is missing from the layout or the view has
 * the wrong type, so a layout mismatch shows up as soon as the row is bound.
 */
package com.talvevo.recipes.old_adapters.old_viewholders;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talvevo.recipes.R;
import com.talvevo.recipes.old_ui.MultilineActionEditText;

public class GroceryListItemViewHolder_ViewBinding implements Unbinder {
  private GroceryListItemViewHolder target;

  public GroceryListItemViewHolder_ViewBinding(GroceryListItemViewHolder target, View source) {
    this.target = target;

    target.ivHandle = Utils.findRequiredViewAsType(source, R.id.iv_handle, "field 'ivHandle'", ImageView.class);
    target.cbIsChecked = Utils.findRequiredViewAsType(source, R.id.cb_is_checked, "field 'cbIsChecked'", CheckBox.class);
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_item_name, "field 'etName'", MultilineActionEditText.class);
    target.ivDelete = Utils.findRequiredViewAsType(source, R.id.iv_delete_item, "field 'ivDelete'", ImageView.class);
  }

  @Override
  public void unbind() {
    GroceryListItemViewHolder target = this.target;
    // Target is nulled on the first call, so a second unbind fails loudly instead of passing
    // silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivHandle = null;
    target.cbIsChecked = null;
    target.etName = null;
    target.ivDelete = null;
  }
}
