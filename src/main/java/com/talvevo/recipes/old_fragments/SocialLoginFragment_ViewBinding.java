/*
 * Binds SocialLoginFragment's overlay, container and three provider buttons from an inflated
 * layout, and forwards clicks on the overlay, the buttons and the outer login container to onClick
 * through debouncing listeners. The outer container, ll_social_login_container, is looked up only
 * for its click and has no field; the field socialLoginContainer holds a different view. Each
 * clickable view is stored here so unbind can remove its listener once the fragment's fields are
 * nulled.
 */
package com.talvevo.recipes.old_fragments;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talvevo.recipes.R;

public class SocialLoginFragment_ViewBinding implements Unbinder {
    private SocialLoginFragment target;
    private View viewOverlay;
    private View viewFacebook;
    private View viewTwitter;
    private View viewGoogle;
    private View viewSocialLoginContainer;

    public SocialLoginFragment_ViewBinding(final SocialLoginFragment target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.v_overlay, "field 'overlay' and method 'onClick'");
        // The overlay field is a plain View, so no cast is needed.
        target.overlay = view;
        viewOverlay = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        target.socialLoginContainer = Utils.findRequiredViewAsType(source, R.id.ll_social_main_container, "field 'socialLoginContainer'", ViewGroup.class);
        view = Utils.findRequiredView(source, R.id.lb_facebook, "field 'btnFacebook' and method 'onClick'");
        target.btnFacebook = Utils.castView(view, R.id.lb_facebook, "field 'btnFacebook'", Button.class);
        viewFacebook = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.lb_twitter, "field 'btnTwitter' and method 'onClick'");
        target.btnTwitter = Utils.castView(view, R.id.lb_twitter, "field 'btnTwitter'", Button.class);
        viewTwitter = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.lb_google, "field 'btnGoogle' and method 'onClick'");
        target.btnGoogle = Utils.castView(view, R.id.lb_google, "field 'btnGoogle'", Button.class);
        viewGoogle = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        // The description names only the method, since this view fills no field.
        view = Utils.findRequiredView(source, R.id.ll_social_login_container, "method 'onClick'");
        viewSocialLoginContainer = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
    }

    @Override
    public void unbind() {
        SocialLoginFragment target = this.target;
        // Calling unbind a second time fails here.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.overlay = null;
        target.socialLoginContainer = null;
        target.btnFacebook = null;
        target.btnTwitter = null;
        target.btnGoogle = null;

        // Detaching the listeners keeps released views from calling onClick on the fragment.
        viewOverlay.setOnClickListener(null);
        viewOverlay = null;
        viewFacebook.setOnClickListener(null);
        viewFacebook = null;
        viewTwitter.setOnClickListener(null);
        viewTwitter = null;
        viewGoogle.setOnClickListener(null);
        viewGoogle = null;
        viewSocialLoginContainer.setOnClickListener(null);
        viewSocialLoginContainer = null;
    }
}
