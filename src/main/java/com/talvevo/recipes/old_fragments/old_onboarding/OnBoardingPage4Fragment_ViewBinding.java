/*
 * Binds each annotated view field of OnBoardingPage4Fragment by looking it up by id in the
 * inflated layout, and clears those fields again on unbind. The target reference is dropped on
 * unbind, so a second unbind throws.
 */
package com.talvevo.recipes.old_fragments.old_onboarding;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talvevo.recipes.R;

public class OnBoardingPage4Fragment_ViewBinding implements Unbinder {
  private OnBoardingPage4Fragment target;

  public OnBoardingPage4Fragment_ViewBinding(OnBoardingPage4Fragment target, View source) {
    this.target = target;

    // findRequiredViewAsType fails if the id is missing or the view has a different type; the
    // quoted string names the field in that error.
    target.ivDottedLine = Utils.findRequiredViewAsType(source, R.id.iv_dotted_line, "field 'ivDottedLine'", ImageView.class);
    target.vgTitleContainer = Utils.findRequiredViewAsType(source, R.id.ll_title_container, "field 'vgTitleContainer'", ViewGroup.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvSubtitle = Utils.findRequiredViewAsType(source, R.id.tv_subtitle, "field 'tvSubtitle'", TextView.class);
    target.ivGroceryList = Utils.findRequiredViewAsType(source, R.id.iv_grocery_list_icon, "field 'ivGroceryList'", ImageView.class);
    target.ivTimers = Utils.findRequiredViewAsType(source, R.id.iv_timers_icon, "field 'ivTimers'", ImageView.class);
    target.ivSpaghetti = Utils.findRequiredViewAsType(source, R.id.iv_spaghetti_icon, "field 'ivSpaghetti'", ImageView.class);
  }

  @Override
  public void unbind() {
    OnBoardingPage4Fragment target = this.target;
    // Guards against a double unbind: the first call nulls target, so any later call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // With these fields nulled, the null check in onScaleChanged returns early for scroll events
    // that arrive after the view is gone.
    target.ivDottedLine = null;
    target.vgTitleContainer = null;
    target.tvTitle = null;
    target.tvSubtitle = null;
    target.ivGroceryList = null;
    target.ivTimers = null;
    target.ivSpaghetti = null;
  }
}
