/*
 * Binds the four views of GroceryCheckedListItemViewHolder by id and releases them on unbind.
 * ButterKnife.bind finds this class from the holder's class name, and each lookup throws if the id
 * is missing or the view has a different type. The holder's constructor uses etName and ivHandle
 * straight after binding, so both must be assigned here.
 */
package com.talvevo.recipes.old_adapters.old_viewholders;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talvevo.recipes.R;
import com.talvevo.recipes.old_ui.MultilineActionEditText;

public class GroceryCheckedListItemViewHolder_ViewBinding implements Unbinder {
  private GroceryCheckedListItemViewHolder target;

  public GroceryCheckedListItemViewHolder_ViewBinding(GroceryCheckedListItemViewHolder target, View source) {
    this.target = target;

    target.cbIsChecked = Utils.findRequiredViewAsType(source, R.id.cb_is_checked, "field 'cbIsChecked'", CheckBox.class);
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_item_name, "field 'etName'", MultilineActionEditText.class);
    target.ivDelete = Utils.findRequiredViewAsType(source, R.id.iv_delete_item, "field 'ivDelete'", ImageView.class);
    target.ivHandle = Utils.findRequiredViewAsType(source, R.id.iv_handle, "field 'ivHandle'", ImageView.class);
  }

  @Override
  public void unbind() {
    GroceryCheckedListItemViewHolder target = this.target;
    // unbind works only once; calling it again throws because target is already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Handlers that read these fields, such as DeleteIconFocusListener with ivDelete,
    // throw if they fire after this.
    target.cbIsChecked = null;
    target.etName = null;
    target.ivDelete = null;
    target.ivHandle = null;
  }
}
