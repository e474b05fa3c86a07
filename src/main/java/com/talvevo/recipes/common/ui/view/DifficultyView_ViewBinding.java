/*
 * Binds the five child views of a DifficultyView into its fields when constructed and sets them
 * back to null on unbind, following ButterKnife's Unbinder contract. The binding keeps a reference
 * to the target only until unbind clears it.
 */
package com.talvevo.recipes.common.ui.view;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talvevo.recipes.R;

public final class DifficultyView_ViewBinding implements Unbinder {
  private DifficultyView target;

  public DifficultyView_ViewBinding(DifficultyView target, View view) {
    this.target = target;

    // findRequiredViewAsType throws when the id is not found under view or the view is not an
    // ImageView; the quoted field name is only used in that error message.
    target.ivDifficultyEasy = Utils.findRequiredViewAsType(view, R.id.iv_easy, "field 'ivDifficultyEasy'", ImageView.class);
    target.ivDifficultyMedium = Utils.findRequiredViewAsType(view, R.id.iv_medium, "field 'ivDifficultyMedium'", ImageView.class);
    target.ivDifficultyHard = Utils.findRequiredViewAsType(view, R.id.iv_hard, "field 'ivDifficultyHard'", ImageView.class);
    target.vDivider1 = Utils.findRequiredView(view, R.id.v_divider1, "field 'vDivider1'");
    target.vDivider2 = Utils.findRequiredView(view, R.id.v_divider2, "field 'vDivider2'");
  }

  @Override
  public final void unbind() {
    DifficultyView target = this.target;
    // A second unbind throws here, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivDifficultyEasy = null;
    target.ivDifficultyMedium = null;
    target.ivDifficultyHard = null;
    target.vDivider1 = null;
    target.vDivider2 = null;
  }
}
