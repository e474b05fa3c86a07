/*
 * Fills the five bound views of the grocery list row and nulls them on unbind. Lookups throw on a
 * missing id or a wrong type, and unbinding twice throws IllegalStateException because target is
 * cleared on the first call.
 */
package com.talvevo.recipes.old_adapters.old_viewholders;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talvevo.recipes.R;

public class GroceryListViewHolder_ViewBinding implements Unbinder {
  private GroceryListViewHolder target;

  public GroceryListViewHolder_ViewBinding(GroceryListViewHolder target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvItems = Utils.findRequiredViewAsType(source, R.id.tv_number_items, "field 'tvItems'", TextView.class);
    target.ivListIcon = Utils.findRequiredViewAsType(source, R.id.iv_grocery_list_icon, "field 'ivListIcon'", ImageView.class);
    target.ivCircular = Utils.findRequiredViewAsType(source, R.id.iv_grocery_list_circular, "field 'ivCircular'", ImageView.class);
    // Uses the untyped lookup because the holder declares this field as a plain View.
    target.ivDeleteList = Utils.findRequiredView(source, R.id.iv_delete_list, "field 'ivDeleteList'");
  }

  @Override
  public void unbind() {
    GroceryListViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvItems = null;
    target.ivListIcon = null;
    target.ivCircular = null;
    target.ivDeleteList = null;
  }
}
