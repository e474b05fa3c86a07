/*
 * Second sign-up step: a form with username, email, password and repeat-password fields plus an
 * avatar picker, fed by and reporting to the parent fragment through SignInStep2Callbacks.
 * onCreateView binds the views, pulls the shared User from the parent, restores its avatar and
 * adds watchers that clear a field's error once it is non-empty again. The create-account click
 * validates every field and marks each bad one. Only when all pass does it copy the trimmed inputs
 * into the User and call submitSignUp. A PermissionRequester handles storage permission for the
 * avatar; its callback exists only between onResume and onPause, and a grant reaches the parent
 * after a 500 ms delay.
 */
package com.talvevo.recipes.old_fragments;

import android.content.Context;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.TextInputLayout;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.talvevo.recipes.R;
import com.talvevo.recipes.colors.PermissionRequester;
import com.talvevo.recipes.common.annotations.TrackedScreen;
import com.talvevo.recipes.common.ui.listener.EmptyTextWatcher;
import com.talvevo.recipes.old_data.old_model.User;
import com.talvevo.recipes.old_utils.KeyboardUtils;
import com.talvevo.recipes.old_utils.Validator;
import com.talvevo.recipes.old_utils.ViewUtils;

@TrackedScreen(name = "FragmentSignInStep2")
public class SignInStep2Fragment extends BaseFragment implements ActivityCompat.OnRequestPermissionsResultCallback {

    /**
     * Static, so every instance shares it; alpha runs from 1 to 1, so the fragment stays fully
     * opaque for the animation's length, which is 500 ms once onCreateView has run.
     */
    private static final Animation fadeIn = new AlphaAnimation(1f, 1f);
    @BindView(R.id.fl_snackbar_container)
    ViewGroup snackBarContainer;
    @BindView(R.id.iv_user_image)
    ImageView ivUser;
    @BindView(R.id.iv_camera_placeholder)
    ImageView ivCameraPlaceHolder;
    @BindView(R.id.til_nickname)
    TextInputLayout tilUsername;
    @BindView(R.id.et_username)
    EditText etUsername;
    @BindView(R.id.til_email)
    TextInputLayout tilEmail;
    @BindView(R.id.et_email)
    EditText etEmail;
    @BindView(R.id.til_password)
    TextInputLayout tilPassword;
    @BindView(R.id.et_password)
    EditText etPassword;
    @BindView(R.id.til_repeat_password)
    TextInputLayout tilRepeatPassword;
    @BindView(R.id.et_repeat_password)
    EditText etRepeatPassword;
    @BindView(R.id.btn_sign_in_create_account)
    Button btnCreateAccount;
    @BindView(R.id.tv_already_member)
    TextView tvAlreadyMember;
    /**
     * Shared with the parent: obtained from getSignInUser in onCreateView, filled from the inputs,
     * and handed back through saveUser or submitSignUp.
     */
    User user;
    /**
     * Set from the parent fragment in onAttach and cleared in onDestroy, which is why the delayed
     * permission runnable checks it for null.
     */
    private SignInStep2Fragment.SignInStep2Callbacks listener;
    /**
     * Created in onCreateView; the lifecycle methods below swap its callback in and out.
     */
    private PermissionRequester permissionRequester;

    public static Fragment newInstance() {
        return new SignInStep2Fragment();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        try {
            // The callbacks come from the enclosing fragment, not the activity, so this fragment
            // must be nested in a parent that implements SignInStep2Callbacks.
            listener = (SignInStep2Fragment.SignInStep2Callbacks) getParentFragment();
        } catch (ClassCastException e) {
            throw new ClassCastException(getParentFragment() + " must implement FragmentContainer");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_sign_in_step2, container, false);
        bindViews(this, view);

        // Sets the duration on the static animation that onCreateAnimation returns when this
        // fragment exits.
        fadeIn.setDuration(500);

        ViewUtils.tintButton(btnCreateAccount, R.color.color_primary);
        tvAlreadyMember.setPaintFlags(tvAlreadyMember.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);

        // Must run before the avatar lookup below, which reads user.avatarUri. getSignInUser() must not
        // return null.
        user = listener.getSignInUser();
        ViewUtils.tintEditText(etUsername, R.color.edit_text_color);
        ViewUtils.tintEditText(etEmail, R.color.edit_text_color);
        ViewUtils.tintEditText(etPassword, R.color.edit_text_color);
        ViewUtils.tintEditText(etRepeatPassword, R.color.edit_text_color);

        // Error display is switched on with no message for each layout, so later setError calls
        // only change the text shown.
        tilUsername.setErrorEnabled(true);
        tilUsername.setError(null);
        InputFilter[] filterArray = new InputFilter[1];
        // Caps the username at 30 characters; longer typed or pasted text is cut at 30.
        filterArray[0] = new InputFilter.LengthFilter(30);
        etUsername.setFilters(filterArray);
        tilEmail.setErrorEnabled(true);
        tilEmail.setError(null);
        tilPassword.setErrorEnabled(true);
        tilPassword.setError(null);
        tilRepeatPassword.setErrorEnabled(true);
        tilRepeatPassword.setError(null);

        addErrorClearingWatcher(tilUsername, etUsername);
        addErrorClearingWatcher(tilEmail, etEmail);
        addErrorClearingWatcher(tilPassword, etPassword);
        addErrorClearingWatcher(tilRepeatPassword, etRepeatPassword);

        final Uri userAvatarUri = user.avatarUri;
        // With no saved avatar, the layout's default image and camera placeholder stay as they
        // are.
        if (userAvatarUri != null) {
            ivUser.setImageURI(userAvatarUri);
            ivCameraPlaceHolder.setVisibility(View.GONE);
        }

        permissionRequester = new PermissionRequester(R.string.permission_storage_user_image_snackbar);

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Restores the callback that onPause removed.
        setupPermissionCallback();
    }

    @Override
    public void onPause() {
        super.onPause();
        // With the callback dropped while paused, a permission result cannot reach
        // onImagePermissionGranted until the callback is set again.
        permissionRequester.callback = null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        listener = null;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // The permission dialog pauses the fragment, so the result can arrive while the callback
        // is still null; it is rebuilt here before the result is forwarded.
        setupPermissionCallback();
        permissionRequester.onRequestPermissionsResult(requestCode, grantResults);
    }

    private void setupPermissionCallback() {
        permissionRequester.callback = new PermissionRequester.PermissionCallback() {
            @Override
            public void onPermissionGranted() {
                // The grant is relayed 500 ms later on the current thread's looper; listener is
                // checked when the runnable runs, since onDestroy may have cleared it by then.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (listener != null) {
                            listener.onImagePermissionGranted();
                        }
                    }
                }, 500);
            }

            @Override
            public void onPermissionDenied() {
                // ignore
            }
        };
    }

    @Override
    public Animation onCreateAnimation(int transit, boolean enter, int nextAnim) {
        // Only the exit of a nested fragment uses the static animation; entering, or a fragment
        // without a parent, falls back to the default.
        if (!enter && getParentFragment() != null) {
            return fadeIn;
        }
        return super.onCreateAnimation(transit, enter, nextAnim);
    }

    private void addErrorClearingWatcher(final TextInputLayout layout, final EditText editText) {
        editText.addTextChangedListener(new EmptyTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                // An error is cleared only when one is shown and the text is non-empty. For
                // example, typing 'a' into a flagged field removes the error and restores the
                // normal tint, while deleting back to empty leaves any error in place.
                if (layout.getError() != null) {
                    if (!TextUtils.isEmpty(s.toString())) {
                        layout.setError(null);
                        ViewUtils.tintEditText(editText, R.color.edit_text_color);
                    }
                }
            }
        });
    }

    /**
     * Pushes the current input into the parent's User, so onCreateView can restore it through
     * getSignInUser() after recreation.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        updateUserFromInputs();
        listener.saveUser(user);
    }

    /**
     * Writes the trimmed text of each of the four inputs into a field of user; called both when
     * saving state and before submitting.
     */
    private void updateUserFromInputs() {
        user.email = etUsername.getText().toString().trim();
        user.city = etEmail.getText().toString().trim();
        user.phone = etPassword.getText().toString().trim();
        user.repeatPassword = etRepeatPassword.getText().toString().trim();
    }

    @OnClick({R.id.iv_user_image, R.id.btn_sign_in_create_account, R.id.tv_already_member})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_user_image:
                KeyboardUtils.hideKeyboard(getActivity());
                // Hides the keyboard, then starts the storage permission request; a grant later
                // reaches the callback built in setupPermissionCallback.
                permissionRequester.requestPermissionFromFragment(this, PermissionRequester.PermissionType.STORAGE_REQUEST, snackBarContainer);
                break;
            case R.id.tv_already_member:
                KeyboardUtils.hideKeyboard(getActivity());
                listener.onClear();
                break;
            case R.id.btn_sign_in_create_account:
                KeyboardUtils.hideKeyboard(getActivity());

                // Every field is checked even after a failure, so all invalid fields are marked at
                // once rather than one per click.
                boolean everythingValid = true;

                if (!Validator.isValidUsername(etUsername.getText())) {
                    everythingValid = false;

                    tilUsername.setError(getString(R.string.log_in_invalid_username));
                    // Invalid fields get the primary colour tint; valid ones get the normal edit
                    // text colour back, which clears any earlier mark.
                    ViewUtils.tintEditText(etUsername, R.color.color_primary);
                } else {
                    tilUsername.setError(null);
                    ViewUtils.tintEditText(etUsername, R.color.edit_text_color);
                }

                if (!Validator.isValidEmail(etEmail.getText())) {
                    everythingValid = false;

                    tilEmail.setError(getString(R.string.log_in_invalid_email));
                    ViewUtils.tintEditText(etEmail, R.color.color_primary);
                } else {
                    tilEmail.setError(null);
                    ViewUtils.tintEditText(etEmail, R.color.edit_text_color);
                }

                if (Validator.isValidPassword(etPassword.getText())) {
                    tilPassword.setError(null);
                    ViewUtils.tintEditText(etPassword, R.color.edit_text_color);
                } else {
                    everythingValid = false;

                    tilPassword.setError(getString(R.string.log_in_invalid_password));
                    ViewUtils.tintEditText(etPassword, R.color.color_primary);
                }

                String password = etRepeatPassword.getText().toString();
                // An empty repeat field gets its own message; only a non-empty one is compared
                // with the password field, e.g. 'abc' against 'abd' shows the mismatch error.
                if (TextUtils.isEmpty(password)) {
                    everythingValid = false;

                    tilRepeatPassword.setError(getString(R.string.log_in_invalid_empty_field));
                    ViewUtils.tintEditText(etRepeatPassword, R.color.color_primary);
                } else if (!Validator.isEqual(etPassword.getText().toString(), password)) {
                    everythingValid = false;

                    tilRepeatPassword.setError(getString(R.string.log_in_invalid_repeat_password));
                    ViewUtils.tintEditText(etRepeatPassword, R.color.color_primary);
                } else {
                    tilRepeatPassword.setError(null);
                    ViewUtils.tintEditText(etRepeatPassword, R.color.edit_text_color);
                }

                // Nothing is written to user unless all four checks passed.
                if (everythingValid) {
                    updateUserFromInputs();
                    listener.submitSignUp(user);
                }

                break;
        }
    }

    /**
     * Implemented by the parent fragment: it supplies and keeps the User across recreation and
     * receives the permission grant, the final submission and the already-a-member action.
     */
    public interface SignInStep2Callbacks {
        void saveUser(User user);

        void onImagePermissionGranted();

        void submitSignUp(User user);

        void onClear();

        User getSignInUser();
    }
}
