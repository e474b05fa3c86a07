/*
 * Binds GdprActivity's toolbar, headline, accept button, and the privacy and terms switches with
 * their labels, and routes button clicks to target.onClick and both switches' check changes to
 * target.onCheckedChanged. The constructor keeps the three views that carry listeners in their own
 * fields; unbind nulls the activity's fields, then uses those kept views to remove the listeners.
 */
package com.talvevo.recipes.feature.gdpr.ui;

import android.support.v7.widget.SwitchCompat;
import android.support.v7.widget.Toolbar;
import android.support.v7.widget.AppCompatButton;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talvevo.recipes.R;

public final class GdprActivity_ViewBinding implements Unbinder {
  private GdprActivity target;

  /**
   * Kept apart from target's fields so unbind can still detach listeners after nulling those
   * fields.
   */
  private View btnAcceptView;

  private View swPrivacyView;

  private View swTermsConditionsView;

  public GdprActivity_ViewBinding(GdprActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tvHeadline = Utils.findRequiredViewAsType(source, R.id.tv_headline, "field 'tvHeadline'", TextView.class);
    View view;
    // Looked up once as a plain View, so the same reference takes the listener and, through
    // castView, fills the typed field.
    view = Utils.findRequiredView(source, R.id.btn_accept, "field 'btnAccept' and method 'onClick'");
    target.btnAccept = Utils.castView(view, R.id.btn_accept, "field 'btnAccept'", AppCompatButton.class);
    btnAcceptView = view;
    // DebouncingOnClickListener ignores further clicks until the main thread re-enables it, so a
    // quick double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.tvPrivacy = Utils.findRequiredViewAsType(source, R.id.tv_privacy, "field 'tvPrivacy'", TextView.class);
    view = Utils.findRequiredView(source, R.id.sw_privacy, "field 'swPrivacy' and method 'onCheckedChanged'");
    target.swPrivacy = Utils.castView(view, R.id.sw_privacy, "field 'swPrivacy'", SwitchCompat.class);
    swPrivacyView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton button, boolean isChecked) {
        // The checked state is dropped; target gets only the button, so it must read the state
        // itself and tell the two switches apart by view.
        target.onCheckedChanged(button);
      }
    });
    target.tvTermsConditions = Utils.findRequiredViewAsType(source, R.id.tv_terms_conditions, "field 'tvTermsConditions'", TextView.class);
    view = Utils.findRequiredView(source, R.id.sw_terms_conditions, "field 'swTermsConditions' and method 'onCheckedChanged'");
    target.swTermsConditions = Utils.castView(view, R.id.sw_terms_conditions, "field 'swTermsConditions'", SwitchCompat.class);
    swTermsConditionsView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton button, boolean isChecked) {
        target.onCheckedChanged(button);
      }
    });
  }

  @Override
  public void unbind() {
    GdprActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.tvHeadline = null;
    target.btnAccept = null;
    target.tvPrivacy = null;
    target.swPrivacy = null;
    target.tvTermsConditions = null;
    target.swTermsConditions = null;

    // Listeners are removed after the fields are nulled, which is why the views were kept; each
    // listener holds target.
    btnAcceptView.setOnClickListener(null);
    btnAcceptView = null;
    ((CompoundButton) swPrivacyView).setOnCheckedChangeListener(null);
    swPrivacyView = null;
    ((CompoundButton) swTermsConditionsView).setOnCheckedChangeListener(null);
    swTermsConditionsView = null;
  }
}
