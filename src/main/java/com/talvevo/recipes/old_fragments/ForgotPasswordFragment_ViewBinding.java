/*
 * Binds ForgotPasswordFragment's four view fields to the views of an inflated layout and forwards
 * clicks on the reset button to its onClick. The constructor does every lookup at once; unbind
 * clears the fields and the click listener and may run only once per instance.
 */
package com.talvevo.recipes.old_fragments;

import android.support.design.widget.TextInputLayout;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talvevo.recipes.R;

public class ForgotPasswordFragment_ViewBinding implements Unbinder {
  private ForgotPasswordFragment target;

  /**
   * Kept so unbind can remove the click listener from the same view.
   */
  private View viewResetPassword;

  public ForgotPasswordFragment_ViewBinding(final ForgotPasswordFragment target, View source) {
    this.target = target;

    View view;
    // Required lookups: a missing id or a view of the wrong type throws, naming the field in the
    // message.
    target.tvAppName = Utils.findRequiredViewAsType(source, R.id.tv_headline_app_name, "field 'tvAppName'", TextView.class);
    target.tilEmail = Utils.findRequiredViewAsType(source, R.id.til_email, "field 'tilEmail'", TextInputLayout.class);
    target.etEmail = Utils.findRequiredViewAsType(source, R.id.et_email, "field 'etEmail'", EditText.class);
    // One view serves both a field and a click method, so it is looked up once and cast
    // separately.
    view = Utils.findRequiredView(source, R.id.btn_reset_password, "field 'btnForgotPassword' and method 'onClick'");
    target.btnForgotPassword = Utils.castView(view, R.id.btn_reset_password, "field 'btnForgotPassword'", Button.class);
    viewResetPassword = view;
    // The debouncing listener drops further clicks until it re-enables itself on a later
    // main-thread pass, so a fast double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public final void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    ForgotPasswordFragment target = this.target;
    // A second unbind throws, because the first one nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvAppName = null;
    target.tilEmail = null;
    target.etEmail = null;
    target.btnForgotPassword = null;

    viewResetPassword.setOnClickListener(null);
    viewResetPassword = null;
  }
}
