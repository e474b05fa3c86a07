/*
 * Connects SignInStep2Fragment's annotated fields to views found in an inflated layout, and sends
 * clicks on the avatar, create-account button and already-member text to its onClick. Every lookup
 * is required: a missing id or a view of the wrong type fails at construction with a message
 * naming the field. The three clickable views are also kept here so unbind can detach their
 * listeners after nulling the fragment's view fields.
 */
package com.talvevo.recipes.old_fragments;

import android.support.design.widget.TextInputLayout;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talvevo.recipes.R;

public class SignInStep2Fragment_ViewBinding implements Unbinder {
    /**
     * Cleared by unbind; a null value marks the binding as already released.
     */
    private SignInStep2Fragment target;
    /**
     * Held only so unbind can remove the click listener; the same goes for the next two fields.
     */
    private View viewUserImage;
    private View viewCreateAccount;
    private View viewAlreadyMember;

    public SignInStep2Fragment_ViewBinding(final SignInStep2Fragment target, View source) {
        this.target = target;

        View view;
        // Found as a plain View first because it serves both the ivUser field and the click
        // handler, then cast to ImageView.
        view = Utils.findRequiredView(source, R.id.iv_user_image, "field 'ivUser' and method 'onClick'");
        target.ivUser = Utils.castView(view, R.id.iv_user_image, "field 'ivUser'", ImageView.class);
        viewUserImage = view;
        // DebouncingOnClickListener filters rapid repeat clicks before forwarding the view to
        // onClick, which switches on its id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        target.ivCameraPlaceHolder = Utils.findRequiredViewAsType(source, R.id.iv_camera_placeholder, "field 'ivCameraPlaceHolder'", ImageView.class);
        target.tilUsername = Utils.findRequiredViewAsType(source, R.id.til_nickname, "field 'tilUsername'", TextInputLayout.class);
        target.etUsername = Utils.findRequiredViewAsType(source, R.id.et_username, "field 'etUsername'", EditText.class);
        target.tilEmail = Utils.findRequiredViewAsType(source, R.id.til_email, "field 'tilEmail'", TextInputLayout.class);
        target.etEmail = Utils.findRequiredViewAsType(source, R.id.et_email, "field 'etEmail'", EditText.class);
        target.tilPassword = Utils.findRequiredViewAsType(source, R.id.til_password, "field 'tilPassword'", TextInputLayout.class);
        target.etPassword = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'etPassword'", EditText.class);
        target.tilRepeatPassword = Utils.findRequiredViewAsType(source, R.id.til_repeat_password, "field 'tilRepeatPassword'", TextInputLayout.class);
        target.etRepeatPassword = Utils.findRequiredViewAsType(source, R.id.et_repeat_password, "field 'etRepeatPassword'", EditText.class);
        view = Utils.findRequiredView(source, R.id.btn_sign_in_create_account, "field 'btnCreateAccount' and method 'onClick'");
        target.btnCreateAccount = Utils.castView(view, R.id.btn_sign_in_create_account, "field 'btnCreateAccount'", Button.class);
        viewCreateAccount = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_already_member, "field 'tvAlreadyMember' and method 'onClick'");
        target.tvAlreadyMember = Utils.castView(view, R.id.tv_already_member, "field 'tvAlreadyMember'", TextView.class);
        viewAlreadyMember = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        target.snackBarContainer = Utils.findRequiredViewAsType(source, R.id.fl_snackbar_container, "field 'snackBarContainer'", ViewGroup.class);
    }

    @Override
    public void unbind() {
        SignInStep2Fragment target = this.target;
        if (target == null) {
            // A second unbind call fails here rather than touching views that are already
            // released.
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Cleared before the fields so the check above catches any later call.
        this.target = null;

        target.ivUser = null;
        target.ivCameraPlaceHolder = null;
        target.tilUsername = null;
        target.etUsername = null;
        target.tilEmail = null;
        target.etEmail = null;
        target.tilPassword = null;
        target.etPassword = null;
        target.tilRepeatPassword = null;
        target.etRepeatPassword = null;
        target.btnCreateAccount = null;
        target.tvAlreadyMember = null;
        target.snackBarContainer = null;

        // Removing the listeners stops the released views from calling back into the fragment.
        viewUserImage.setOnClickListener(null);
        viewUserImage = null;
        viewCreateAccount.setOnClickListener(null);
        viewCreateAccount = null;
        viewAlreadyMember.setOnClickListener(null);
        viewAlreadyMember = null;
    }
}
