/*
 * Fills the first onboarding page's logo, welcome and intro fields from its inflated view and
 * clears them again in unbind(), which throws if called a second time.
 */
package com.talvevo.recipes.old_fragments.old_onboarding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talvevo.recipes.R;

public class OnBoardingPage1Fragment_ViewBinding implements Unbinder {
  private OnBoardingPage1Fragment target;

  public OnBoardingPage1Fragment_ViewBinding(OnBoardingPage1Fragment target, View source) {
    this.target = target;

    // Each lookup fails if the id is missing or if the view is not of the stated type.
    target.ivLogo = Utils.findRequiredViewAsType(source, R.id.iv_logo, "field 'ivLogo'", ImageView.class);
    target.tvWelcome = Utils.findRequiredViewAsType(source, R.id.tv_welcome, "field 'tvWelcome'", TextView.class);
    target.tvIntro = Utils.findRequiredViewAsType(source, R.id.tv_intro, "field 'tvIntro'", TextView.class);
  }

  @Override
  public void unbind() {
    OnBoardingPage1Fragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind() call hit the check above.
    this.target = null;

    target.ivLogo = null;
    target.tvWelcome = null;
    target.tvIntro = null;
  }
}
