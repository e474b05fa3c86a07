/*
 * Sets up a login screen that plays a one-time intro animation and collects an email and password.
 * onCreateView inflates and binds the views, styles them, and makes typing clear validation
 * errors. onViewCreated hides every control and floats the logo from mid-screen up to its place.
 * When the logo settles, the headline and the remaining controls fade and slide in one after
 * another. onClick validates the inputs, or forwards navigation taps to the host activity captured
 * in onAttach, which must implement UserActionListener.
 */
package com.talvevo.recipes.old_fragments;

import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.design.widget.TextInputLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewCompat;
import android.support.v4.view.ViewPropertyAnimatorCompat;
import android.support.v4.view.ViewPropertyAnimatorListener;
import android.support.v4.view.ViewPropertyAnimatorListenerAdapter;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.talvevo.recipes.R;
import com.talvevo.recipes.callbacks.UserActionListener;
import com.talvevo.recipes.common.annotations.TrackedScreen;
import com.talvevo.recipes.common.ui.listener.EmptyTextWatcher;
import com.talvevo.recipes.old_utils.FontUtils;
import com.talvevo.recipes.old_utils.KeyboardUtils;
import com.talvevo.recipes.old_utils.ScreenUtils;
import com.talvevo.recipes.old_utils.Validator;
import com.talvevo.recipes.old_utils.ViewUtils;

/**
 * Login Fragment, displays a welcome logo and then fades in
 * (translates up) the data entry views and forgot password, social sign-in options
 * <p>
 * Use the {@link LoginFragment#newInstance()} factory method to create
 * an instance of this fragment.
 */
@TrackedScreen(name = "FragmentLogin")
public class LoginFragment extends BaseFragment {

  /**
   * Host activity, cast in onAttach; onClick sends it login requests and navigation to
   * forgot-password, registration and social login, and onDestroy sets it back to null.
   */
  private UserActionListener authListener;

  @BindView(R.id.fl_animating_logo) ViewGroup animatingLogo;
  @BindView(R.id.tv_headline_app_name) TextView tvAppName;
  @BindView(R.id.til_email) TextInputLayout tilEmail;
  @BindView(R.id.et_email) EditText etEmail;
  @BindView(R.id.til_password) TextInputLayout tilPassword;
  @BindView(R.id.et_password) EditText etPassword;
  @BindView(R.id.btn_log_in) Button btnLogin;
  @BindView(R.id.tv_sign_in) TextView tvSignIn;
  @BindView(R.id.tv_forgot_password) TextView tvForgotPassword;
  @BindView(R.id.v_social_divider) View socialDivider;
  @BindView(R.id.ll_social_login_container) ViewGroup socialLoginContainer;

  /**
   * Lives on the fragment instance rather than its view, so it stays true when the view is
   * recreated and the intro runs at most once per instance.
   */
  private boolean animationStarted;

  /**
   * The framework recreates fragments reflectively through this constructor, so it must stay
   * public and take no arguments.
   */
  public LoginFragment() {
    // Required empty public constructor
  }


  /**
   * @return A new instance of fragment LoginFragment.
   */
  public static Fragment newInstance() {
    LoginFragment fragment = new LoginFragment();
    return fragment;
  }

  /**
   * Casts the host context to UserActionListener, so attaching to a host that does not implement
   * it fails right away with a ClassCastException naming that host.
   */
  @Override public void onAttach(Context context) {
    super.onAttach(context);
    try {
      authListener = (UserActionListener) context;
    } catch (ClassCastException e) {
      throw new ClassCastException(context + " must implement OnAuthFlowListener");
    }
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {
    // Inflate the layout for this fragment
    View view = inflater.inflate(R.layout.fragment_log_in, container, false);
    // Every bound field below is read immediately, so binding has to happen before any of them is
    // touched.
    bindViews(this, view);

    // Setup font for the headline app name textview
    tvAppName.setTypeface(FontUtils.loadScriptTypeface(getActivity()));
    // The welcome headline is a format string filled with the short app name.
    tvAppName.setText(getString(R.string.log_in_welcome,
        getString(R.string.app_name_short)));

    // Enable error in TextInputLayouts
    tilEmail.setErrorEnabled(true);
    tilPassword.setErrorEnabled(true);

    // Clear the error when the user types in the edittexts
    bindErrorClearing(tilEmail, etEmail);
    bindErrorClearing(tilPassword, etPassword);

    // Tint the login button with the primary color
    ViewUtils.tintButton(btnLogin, R.color.color_primary);

    // Tint & setup edittexts
    ViewUtils.tintEditText(etEmail, R.color.edit_text_color);
    ViewUtils.tintEditText(etPassword, R.color.edit_text_color);

    tilEmail.requestFocus();

    // The sign-in teaser is an HTML string resource
    tvSignIn.setText(Html.fromHtml(getString(R.string.sign_in_teaser)));

    return view;
  }

  @Override public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    // Skips the whole intro on restored state or a repeat view creation; in those cases the views
    // keep whatever alpha, position and visibility the layout gives them.
    if (savedInstanceState != null || animationStarted) {
      return;
    }

    animationStarted = true;
    Resources res = getResources();
    int[] screenSize = ScreenUtils.getScreenSize(getActivity());
    int screenHeight = screenSize[1];
    int statusBarHeight = ScreenUtils.getStatusBarHeight(getActivity());
    int threeGridUnit = res.getDimensionPixelSize(R.dimen.three_grid_unit);

    // Starting offset that puts the logo near the vertical middle of the screen, less the status
    // bar and three grid units; for example 1920 px height, 72 px status bar and 72 px grid units
    // give 960 - 144 = 816 px.
    int translateToCenterY = (screenHeight / 2) - (statusBarHeight + threeGridUnit);

    // Setup the initial positions of the animated views
    ViewCompat.setAlpha(animatingLogo, 0f);
    // The logo starts 20% larger and shrinks to 1 while it rises, so it appears to settle into
    // place.
    ViewCompat.setScaleX(animatingLogo, 1.2f);
    ViewCompat.setScaleY(animatingLogo, 1.2f);
    ViewCompat.setTranslationY(animatingLogo, translateToCenterY);

    // Every other control starts fully transparent so that nothing shows until the logo animation
    // ends.
    ViewCompat.setAlpha(tvAppName, 0f);
    ViewCompat.setAlpha(tilEmail, 0f);
    ViewCompat.setAlpha(tilPassword, 0f);
    ViewCompat.setAlpha(btnLogin, 0f);
    ViewCompat.setAlpha(tvSignIn, 0f);
    ViewCompat.setAlpha(tvForgotPassword, 0f);
    ViewCompat.setAlpha(socialDivider, 0f);
    ViewCompat.setAlpha(socialLoginContainer, 0f);

    // Set the main logo image visible
    animatingLogo.setVisibility(View.VISIBLE);

    // Animate main logo in
    ViewCompat.animate(animatingLogo)
        .alpha(1f)
        .setDuration(300)
        .setStartDelay(300)
        .withLayer();

    // Animate logo up from the center
    ViewCompat.animate(animatingLogo)
        .translationY(0f)
        .setDuration(1000)
        .setInterpolator(new AccelerateInterpolator())
        .setStartDelay(300)
        .withLayer();

    // Animates scale down of logo to original size
    final ViewPropertyAnimatorCompat scaleAnimatorCompat =
        ViewCompat.animate(animatingLogo)
            .scaleX(1f)
            .scaleY(1f)
            .setDuration(1000)
            .setInterpolator(new DecelerateInterpolator())
            .setStartDelay(300)
            .withLayer();

    // The scale animation has the same 300 ms delay and 1000 ms duration as the upward move, so
    // its end marks the moment the logo has settled.
    scaleAnimatorCompat.setListener(new ViewPropertyAnimatorListenerAdapter() {
      @Override public void onAnimationEnd(View view) {
        // ViewCompat.animate hands back the animator that belongs to the logo view, so the
        // listener is removed to keep any later animation of the logo from running this sequence
        // again.
        scaleAnimatorCompat.setListener((ViewPropertyAnimatorListener) null);

        // Fade in headline
        if (tvAppName != null) {
          // The headline starts at 80% size and grows back to full size while it fades in.
          ViewCompat.setScaleX(tvAppName, 0.8f);
          ViewCompat.setScaleY(tvAppName, 0.8f);

          ViewCompat.animate(tvAppName)
              .alpha(1f)
              .scaleX(1f)
              .scaleY(1f)
              .setDuration(300)
              .withLayer();
        }

        // Animate views up one by one
        animateViewIn(tilEmail, 100);
        // Start delays rise in 100 ms steps, so the controls enter top to bottom, with
        // forgot-password at 400 ms coming before the sign-in teaser at 500 ms.
        animateViewIn(tilPassword, 200);
        animateViewIn(btnLogin, 300);
        animateViewIn(tvForgotPassword, 400);
        animateViewIn(tvSignIn, 500);

        // Bound fields become null once the bindings are cleared, which can happen before this
        // callback runs, so the code stops instead of animating views that are gone.
        if (socialDivider == null || socialLoginContainer == null) {
          return;
        }
        // The divider is made opaque at once but starts at zero width and grows to full width,
        // while the social container fades in over the same 500 ms.
        ViewCompat.setScaleX(socialDivider, 0f);
        ViewCompat.setAlpha(socialDivider, 1f);
        ViewCompat.animate(socialDivider)
            .scaleX(1f)
            .setDuration(500)
            .setStartDelay(400)
            .withLayer();
        ViewCompat.animate(socialLoginContainer)
            .alpha(1f)
            .setDuration(500)
            .setStartDelay(400)
            .withLayer();
      }
    });
  }

  @Override public void onDestroy() {
    super.onDestroy();
    authListener = null;
  }

  @OnClick({R.id.btn_log_in, R.id.tv_forgot_password, R.id.tv_sign_in,
      R.id.ll_social_login_container}) public void onClick(View v) {
    // The keyboard is hidden for every handled tap, not just for the login button.
    KeyboardUtils.hideKeyboard(getActivity());

    switch (v.getId()) {
      case R.id.btn_log_in:
        String email = etEmail.getText()
            .toString()
            .trim();
        // Both inputs are trimmed before validation, so surrounding spaces never reach the
        // validators or onLogin.
        String password = etPassword.getText()
            .toString()
            .trim();

        // Both fields are always validated, so one tap can show an email error and a password
        // error together.
        boolean errorOccurred = false;

        if (!Validator.isValidEmail(email)) {
          tilEmail.setError(getString(R.string.log_in_invalid_email));
          ViewUtils.tintEditText(etEmail, R.color.color_primary);
          errorOccurred = true;
        } else {
          tilEmail.setError(null);
          ViewUtils.tintEditText(etEmail, R.color.edit_text_color);
        }

        if (!Validator.isValidPassword(password)) {
          tilPassword.setError(getString(R.string.log_in_invalid_password));
          ViewUtils.tintEditText(etPassword, R.color.color_primary);
          errorOccurred = true;
        } else {
          tilPassword.setError(null);
          ViewUtils.tintEditText(etPassword, R.color.edit_text_color);
        }

        // onLogin is called only when both fields pass; otherwise the error text and the tint stay
        // on each failing field.
        if (!errorOccurred) {
          authListener.onLogin(email, password);
        }
        break;
      case R.id.tv_forgot_password:
        authListener.onShowForgotPassword();
        break;
      case R.id.tv_sign_in:
        authListener.onShowRegistration();
        break;
      case R.id.ll_social_login_container:
        authListener.onShowSocialLogin();
        break;
    }
  }

  /**
   * Shifts the view 100 px down, then slides it to its layout position while fading to full
   * opacity over 300 ms; null views, such as fields cleared after unbinding, are skipped.
   */
  private static void animateViewIn(View view, long startDelay) {
    if (view == null) {
      return;
    }

    ViewCompat.setTranslationY(view, 100f);

    // Fade the view in and slide it up
    ViewCompat.animate(view)
        .alpha(1f)
        .translationY(0f)
        .setDuration(300)
        .setStartDelay(startDelay)
        .setInterpolator(new DecelerateInterpolator())
        .withLayer();
  }

  /**
   * Attaches a watcher that clears the layout's error on the first edit after validation has
   * failed.
   */
  private void bindErrorClearing(final TextInputLayout layout, final EditText editText) {
    editText.addTextChangedListener(new EmptyTextWatcher() {
      @Override public void afterTextChanged(Editable s) {
        // Clear the error when the user types in the edittext
        if (layout.getError() != null && !TextUtils.isEmpty(s.toString())) {
          layout.setError(null);
          ViewUtils.tintEditText(editText, android.R.color.black);
        }
      }
    });
  }
}
