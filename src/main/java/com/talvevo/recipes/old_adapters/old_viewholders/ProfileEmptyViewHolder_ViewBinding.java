/*
 * Binds the card, the two texts and the action button of the empty-state row into the holder, and
 * sets them back to null on unbind. Each lookup throws if the id is absent from the layout or the
 * view has another type. Calling unbind twice throws IllegalStateException because target is
 * cleared first.
 */
package com.talvevo.recipes.old_adapters.old_viewholders;

import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talvevo.recipes.R;

public class ProfileEmptyViewHolder_ViewBinding implements Unbinder {
  private ProfileEmptyViewHolder target;

  public ProfileEmptyViewHolder_ViewBinding(ProfileEmptyViewHolder target, View source) {
    this.target = target;

    target.cardView = Utils.findRequiredViewAsType(source, R.id.card_view, "field 'cardView'", CardView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_empty_title, "field 'tvTitle'", TextView.class);
    target.tvMessage = Utils.findRequiredViewAsType(source, R.id.tv_empty_message, "field 'tvMessage'", TextView.class);
    target.btnAction = Utils.findRequiredViewAsType(source, R.id.btn_action, "field 'btnAction'", Button.class);
  }

  @Override
  public void unbind() {
    ProfileEmptyViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cardView = null;
    target.tvTitle = null;
    target.tvMessage = null;
    target.btnAction = null;
  }
}
