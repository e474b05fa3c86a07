/*
 * Binds the third onboarding page's title container, title, subtitle and fab image from its
 * inflated view. unbind() sets those four fields back to null and throws on any repeat call.
 */
package com.talvevo.recipes.old_fragments.old_onboarding;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talvevo.recipes.R;

public class OnBoardingPage3Fragment_ViewBinding implements Unbinder {
  private OnBoardingPage3Fragment target;

  public OnBoardingPage3Fragment_ViewBinding(OnBoardingPage3Fragment target, View source) {
    this.target = target;

    // Each lookup fails when its id is missing from the layout or has a different view type.
    target.vgTitleContainer = Utils.findRequiredViewAsType(source, R.id.ll_title_container, "field 'vgTitleContainer'", ViewGroup.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvSubtitle = Utils.findRequiredViewAsType(source, R.id.tv_subtitle, "field 'tvSubtitle'", TextView.class);
    target.ivFab = Utils.findRequiredViewAsType(source, R.id.iv_fab, "field 'ivFab'", ImageView.class);
  }

  @Override
  public void unbind() {
    OnBoardingPage3Fragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first turns a repeat call into the IllegalStateException above.
    this.target = null;

    target.vgTitleContainer = null;
    target.tvTitle = null;
    target.tvSubtitle = null;
    target.ivFab = null;
  }
}
