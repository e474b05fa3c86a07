/*
 * Fills the header holder's circle icon, headline image and welcome text from the row view by id,
 * and clears them again on unbind.
 */
package com.talvevo.recipes.old_adapters.old_viewholders;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talvevo.recipes.R;

public class ProfileInfoHeaderViewHolder_ViewBinding implements Unbinder {
  private ProfileInfoHeaderViewHolder target;

  public ProfileInfoHeaderViewHolder_ViewBinding(ProfileInfoHeaderViewHolder target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the quoted field if the id is missing or the view is
    // of another type.
    target.ivCircle = Utils.findRequiredViewAsType(source, R.id.iv_icon_circle, "field 'ivCircle'", ImageView.class);
    target.ivHeadline = Utils.findRequiredViewAsType(source, R.id.iv_headline, "field 'ivHeadline'", ImageView.class);
    target.tvWelcome = Utils.findRequiredViewAsType(source, R.id.tv_item_welcome, "field 'tvWelcome'", TextView.class);
  }

  @Override
  public void unbind() {
    ProfileInfoHeaderViewHolder target = this.target;
    // A second unbind throws, because the first call dropped the target reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivCircle = null;
    target.ivHeadline = null;
    target.tvWelcome = null;
  }
}
