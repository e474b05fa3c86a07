/*
 * Shows an email form for resetting a password and passes a valid address to the host activity,
 * which must implement UserActionListener. A click on the reset button first hides the keyboard.
 * When offline it shows a toast and stops; otherwise it validates the email and either calls
 * onResetPassword or marks the field with an error and a tint. A text watcher removes that error
 * as soon as the field holds text again, which also resets the tint.
 */
package com.talvevo.recipes.old_fragments;

import android.content.Context;
import android.os.Bundle;
import android.support.design.widget.TextInputLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.text.Editable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.talvevo.recipes.R;
import com.talvevo.recipes.callbacks.FlagProvider;
import com.talvevo.recipes.callbacks.UserActionListener;
import com.talvevo.recipes.common.annotations.TrackedScreen;
import com.talvevo.recipes.common.ui.listener.EmptyTextWatcher;
import com.talvevo.recipes.old_network.util.NetworkUtils;
import com.talvevo.recipes.old_utils.KeyboardUtils;
import com.talvevo.recipes.old_utils.FontUtils;
import com.talvevo.recipes.old_utils.Validator;
import com.talvevo.recipes.old_utils.ViewUtils;

/**
 * A added fragment to handle forgotten passwords
 *
 * Duty of this fragment is:
 *   1. Display a field for entering an email address,
 *   2. Handle unsuccessful email entry and notify the parent activity for a successful one
 */
@TrackedScreen(name = "FragmentForgotPassword")
public class ForgotPasswordFragment extends BaseFragment implements FlagProvider {

    /**
     * Set by the generated view binding; these are null until binding runs and are set back to
     * null on unbind.
     */
    @BindView(R.id.tv_headline_app_name) TextView tvAppName;
    @BindView(R.id.til_email) TextInputLayout tilEmail;
    @BindView(R.id.et_email) EditText etEmail;
    @BindView(R.id.btn_reset_password) Button btnForgotPassword;

    /**
     * Host activity, cast in onAttach and cleared in onDestroy.
     */
    private UserActionListener authListener;

    public static Fragment newInstance() {
        return new ForgotPasswordFragment();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Fails fast when the host does not implement the listener, rethrowing with the context in
        // the message so the offending host shows in the crash.
        try {
            authListener = (UserActionListener) context;
        } catch (ClassCastException e) {
            throw new ClassCastException((context + " must implement OnAuthFlowListener"));
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.fragment_forgot_password, container, false);
        // Fields marked with BindView are null until bound, so this must run before any use of
        // them below.
        bindViews(this, view);

        tvAppName.setTypeface(FontUtils.loadScriptTypeface(getActivity()));
        tvAppName.setText(getString(R.string.log_in_welcome, getString(R.string.app_name_short)));
        // set colors on views
        ViewUtils.tintButton(btnForgotPassword, R.color.color_primary);
        ViewUtils.tintEditText(etEmail, R.color.body_text_3);

        // prepare the error messaging
        tilEmail.setErrorEnabled(true);
        // Local copies for the watcher, so it keeps using the views bound here even if unbind
        // later nulls the fields.
        final TextInputLayout tilEmail = this.tilEmail;
        final EditText etEmail = this.etEmail;
        this.etEmail.addTextChangedListener(new EmptyTextWatcher() {
            @Override
            public final void afterTextChanged(Editable editable) {
                // Clears only an error that is showing, and only once the text is non-empty;
                // emptying the field keeps the error. The tint back to black undoes the color set
                // on a failed attempt.
                if (tilEmail.getError() != null && !TextUtils.isEmpty(editable.toString())) {
                    tilEmail.setError(null);
                    ViewUtils.tintEditText(etEmail, android.R.color.black);
                }
            }
        });

        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        authListener = null;
    }

    @Override
    public final boolean isEnabled() {
        // Always returns true, after telling the host to clear through onClear.
        authListener.onClear();
        return true;
    }

    @OnClick(R.id.btn_reset_password)
    public void onClick(View v) {

        // The keyboard is hidden on every click, before the connectivity and email checks.
        KeyboardUtils.hideKeyboard(getActivity());

        switch (v.getId()) {
            case R.id.btn_reset_password:
                FragmentActivity activity = getActivity();
                // Offline taps show a toast and return without reading or validating the field.
                if (!NetworkUtils.isConnected(activity)) {
                    Toast.makeText(activity, getString(R.string.forgot_password_connectivity_error), Toast.LENGTH_LONG).show();
                    return;
                } else {
                    // check for email validity
                    final String email = etEmail.getText().toString().trim();
                    // Leading and trailing spaces were dropped before this check, so the trimmed
                    // address is what gets sent. An invalid one sets the layout's error and the
                    // primary tint, and the watcher above removes both once text is typed again.
                    if (Validator.isValidEmail(email)) {
                        authListener.onResetPassword(email);
                    } else {
                        tilEmail.setError(getString(R.string.log_in_invalid_email));
                        ViewUtils.tintEditText(etEmail, R.color.color_primary);
                    }
                }
                break;
        }
    }


}
