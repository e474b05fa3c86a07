/*
 * Looks up the tip card, its message text and its button by id for the suggestion holder, and
 * clears those three fields on unbind.
 */
package com.talvevo.recipes.old_adapters.old_viewholders;

import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talvevo.recipes.R;

public class ProfileSuggestionViewHolder_ViewBinding implements Unbinder {
  private ProfileSuggestionViewHolder target;

  public ProfileSuggestionViewHolder_ViewBinding(ProfileSuggestionViewHolder target, View source) {
    this.target = target;

    // A missing id or a view of another type throws with the quoted field name while the holder is
    // built.
    target.cardView = Utils.findRequiredViewAsType(source, R.id.card_view, "field 'cardView'", CardView.class);
    target.tvTipMessage = Utils.findRequiredViewAsType(source, R.id.tv_tip_message, "field 'tvTipMessage'", TextView.class);
    target.btnGotIt = Utils.findRequiredViewAsType(source, R.id.btn_got_it, "field 'btnGotIt'", Button.class);
  }

  @Override
  public void unbind() {
    ProfileSuggestionViewHolder target = this.target;
    // Unbind works once; a repeat call throws because the target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cardView = null;
    target.tvTipMessage = null;
    target.btnGotIt = null;
  }
}
