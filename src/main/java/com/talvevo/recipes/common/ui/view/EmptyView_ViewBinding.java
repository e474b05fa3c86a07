/*
 * Looks up the four child views of an EmptyView and stores them in its fields when constructed,
 * then sets those fields back to null on unbind so the views are no longer referenced.
 */
package com.talvevo.recipes.common.ui.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talvevo.recipes.R;

public final class EmptyView_ViewBinding implements Unbinder {
  private EmptyView target;

  public EmptyView_ViewBinding(EmptyView target, View view) {
    this.target = target;

    // Each lookup fails at once if its id is missing from view or the found view has the wrong
    // class, so a layout change shows up on the first bind.
    target.tvTitle = Utils.findRequiredViewAsType(view, R.id.tv_empty_title, "field 'tvTitle'", TextView.class);
    target.tvSubline = Utils.findRequiredViewAsType(view, R.id.tv_empty_subline, "field 'tvSubline'", TextView.class);
    target.ivEmptyIllustration = Utils.findRequiredViewAsType(view, R.id.iv_empty_illustration, "field 'ivEmptyIllustration'", ImageView.class);
    target.llEmptyContainer = Utils.findRequiredViewAsType(view, R.id.ll_empty_container, "field 'llEmptyContainer'", LinearLayout.class);
  }

  @Override
  public final void unbind() {
    EmptyView target = this.target;
    // target is the flag for whether unbind has already run; calling unbind twice throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvSubline = null;
    target.ivEmptyIllustration = null;
    target.llEmptyContainer = null;
  }
}
