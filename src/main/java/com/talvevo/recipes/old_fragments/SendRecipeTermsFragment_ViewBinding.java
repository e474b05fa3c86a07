/*
 * Binds the five terms TextViews of SendRecipeTermsFragment by id, failing at construction if any
 * is missing or not a TextView. unbind nulls them and the stored target and throws if called
 * again. None of these views gets a click listener, so there are no listeners to remove.
 */
package com.talvevo.recipes.old_fragments;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talvevo.recipes.R;

public class SendRecipeTermsFragment_ViewBinding implements Unbinder {
  /**
   * Non-null until unbind; null marks the bindings as cleared.
   */
  private SendRecipeTermsFragment target;

  public SendRecipeTermsFragment_ViewBinding(SendRecipeTermsFragment target, View source) {
    this.target = target;

    target.firstPoint = Utils.findRequiredViewAsType(source, R.id.tv_fragment_send_recipe_terms_1, "field 'firstPoint'", TextView.class);
    target.secondPoint = Utils.findRequiredViewAsType(source, R.id.tv_fragment_send_recipe_terms_2, "field 'secondPoint'", TextView.class);
    target.thirdPoint = Utils.findRequiredViewAsType(source, R.id.tv_fragment_send_recipe_terms_3, "field 'thirdPoint'", TextView.class);
    target.fourthPoint = Utils.findRequiredViewAsType(source, R.id.tv_fragment_send_recipe_terms_4, "field 'fourthPoint'", TextView.class);
    target.fifthPoint = Utils.findRequiredViewAsType(source, R.id.tv_fragment_send_recipe_terms_5, "field 'fifthPoint'", TextView.class);
  }

  @Override
  public void unbind() {
    SendRecipeTermsFragment target = this.target;
    // Clearing target first makes any repeated unbind fail here instead of nulling fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.firstPoint = null;
    target.secondPoint = null;
    target.thirdPoint = null;
    target.fourthPoint = null;
    target.fifthPoint = null;
  }
}
