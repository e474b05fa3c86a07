/*
 * Assigns the title holder's text field from the row view by id and clears it on unbind.
 */
package com.talvevo.recipes.old_adapters.old_viewholders;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talvevo.recipes.R;

public class UtilityTitleViewHolder_ViewBinding implements Unbinder {
  private UtilityTitleViewHolder target;

  public UtilityTitleViewHolder_ViewBinding(UtilityTitleViewHolder target, View source) {
    this.target = target;

    // Throws with the quoted field name if tv_title is absent or is not a TextView.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    UtilityTitleViewHolder target = this.target;
    // A repeated unbind throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
  }
}
