/*
 * Connects LoginFragment's view fields to the views of an inflated layout by id, and routes taps
 * on four of those views to the fragment's onClick. The constructor fills the fields and attaches
 * the click listeners. unbind reverses this by nulling the fragment's fields and detaching the
 * listeners, and it may run only once per binding.
 */
package com.talvevo.recipes.old_fragments;

import android.support.design.widget.TextInputLayout;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talvevo.recipes.R;

public class LoginFragment_ViewBinding implements Unbinder {
  private LoginFragment target;

  public LoginFragment_ViewBinding(LoginFragment target, View source) {
    this.target = target;

    // Each lookup fails at bind time if the id is missing from the layout or the view has a
    // different type, naming the field in the error message.
    target.animatingLogo = Utils.findRequiredViewAsType(source, R.id.fl_animating_logo, "field 'animatingLogo'", ViewGroup.class);
    target.tvAppName = Utils.findRequiredViewAsType(source, R.id.tv_headline_app_name, "field 'tvAppName'", TextView.class);
    target.tilEmail = Utils.findRequiredViewAsType(source, R.id.til_email, "field 'tilEmail'", TextInputLayout.class);
    target.etEmail = Utils.findRequiredViewAsType(source, R.id.et_email, "field 'etEmail'", EditText.class);
    target.tilPassword = Utils.findRequiredViewAsType(source, R.id.til_password, "field 'tilPassword'", TextInputLayout.class);
    target.etPassword = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'etPassword'", EditText.class);
    View view;
    // One lookup serves both the field assignment and the click listener, so both always point at
    // the same view.
    view = Utils.findRequiredView(source, R.id.btn_log_in, "field 'btnLogin' and method 'onClick'");
    target.btnLogin = Utils.castView(view, R.id.btn_log_in, "field 'btnLogin'", Button.class);
    // The clickable view is kept here as well, so that unbind can still detach its listener after
    // the fragment's field has been nulled.
    viewLogIn = view;
    // DebouncingOnClickListener suppresses rapid repeat clicks, so a quick double tap reaches
    // onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_sign_in, "field 'tvSignIn' and method 'onClick'");
    target.tvSignIn = Utils.castView(view, R.id.tv_sign_in, "field 'tvSignIn'", TextView.class);
    viewSignIn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_forgot_password, "field 'tvForgotPassword' and method 'onClick'");
    target.tvForgotPassword = Utils.castView(view, R.id.tv_forgot_password, "field 'tvForgotPassword'", TextView.class);
    viewForgotPassword = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The divider is kept as a plain View and has no click handler, so no cast and no reference
    // are needed for it.
    target.socialDivider = Utils.findRequiredView(source, R.id.v_social_divider, "field 'socialDivider'");
    view = Utils.findRequiredView(source, R.id.ll_social_login_container, "field 'socialLoginContainer' and method 'onClick'");
    target.socialLoginContainer = Utils.castView(view, R.id.ll_social_login_container, "field 'socialLoginContainer'", ViewGroup.class);
    viewSocialLogin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  /**
   * One reference for each view that has a listener; unbind uses them to remove the listeners.
   */
  private View viewLogIn;

  private View viewSignIn;

  private View viewForgotPassword;

  private View viewSocialLogin;

  @Override
  public void unbind() {
    LoginFragment target = this.target;
    // A second unbind throws, because the target reference is already null after the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so even a partial unbind counts as done for the
    // check above.
    this.target = null;

    target.animatingLogo = null;
    target.tvAppName = null;
    target.tilEmail = null;
    target.etEmail = null;
    target.tilPassword = null;
    target.etPassword = null;
    target.btnLogin = null;
    target.tvSignIn = null;
    target.tvForgotPassword = null;
    target.socialDivider = null;
    target.socialLoginContainer = null;

    // Removing the listeners keeps the views from reaching the fragment's onClick after unbinding.
    viewLogIn.setOnClickListener(null);
    viewLogIn = null;
    viewSignIn.setOnClickListener(null);
    viewSignIn = null;
    viewForgotPassword.setOnClickListener(null);
    viewForgotPassword = null;
    viewSocialLogin.setOnClickListener(null);
    viewSocialLogin = null;
  }
}
