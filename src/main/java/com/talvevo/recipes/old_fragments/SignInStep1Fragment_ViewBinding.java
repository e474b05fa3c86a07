/*
 * Wires SignInStep1Fragment to its layout: the constructor looks up each required view by id,
 * assigns it to the matching fragment field, and gives four views a debouncing click listener that
 * forwards to the fragment's onClick. The clickable views are kept in fields so unbind can remove
 * their listeners later. unbind then nulls every field it set and may run only once per binding.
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

public class SignInStep1Fragment_ViewBinding implements Unbinder {
	/**
	 * The bound fragment. It is nulled in unbind, which marks the binding as cleared.
	 */
	private SignInStep1Fragment target;

	/**
	 * Each view with a click listener is kept so unbind can detach it; the two cook containers are
	 * not fragment fields.
	 */
	private View continueView;
	private View alreadyMemberView;
	private View womanContainerView;
	private View manContainerView;

	public SignInStep1Fragment_ViewBinding(final SignInStep1Fragment target, View source) {
		this.target = target;

		View view;
		// findRequiredView fails on a missing id, and the text names the field for that error.
		target.womanOverlay = Utils.findRequiredView(source, R.id.iv_woman_cook_circular_overlay, "field 'womanOverlay'");
		target.manOverlay = Utils.findRequiredView(source, R.id.iv_man_cook_circular_overlay, "field 'manOverlay'");
		target.tilUserDescription = Utils.findRequiredViewAsType(source, R.id.til_user_description, "field 'tilUserDescription'", TextInputLayout.class);
		view = Utils.findRequiredView(source, R.id.btn_sign_in_continue, "field 'btnContinue' and method 'onClick'");
		// The same view serves both as a fragment field and as a click source, so it is cast and
		// also kept as continueView.
		target.btnContinue = Utils.castView(view, R.id.btn_sign_in_continue, "field 'btnContinue'", Button.class);
		continueView = view;
		// Rapid repeat taps are debounced before they reach the fragment's single onClick, which
		// switches on the view id.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View clicked) {
				target.onClick(clicked);
			}
		});
		view = Utils.findRequiredView(source, R.id.tv_already_member, "field 'tvAlreadyMember' and method 'onClick'");
		target.tvAlreadyMember = Utils.castView(view, R.id.tv_already_member, "field 'tvAlreadyMember'", TextView.class);
		alreadyMemberView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View clicked) {
				target.onClick(clicked);
			}
		});
		target.etUserDescription = Utils.findRequiredViewAsType(source, R.id.et_user_description, "field 'etUserDescription'", EditText.class);
		target.etUserLocation = Utils.findRequiredViewAsType(source, R.id.et_location, "field 'etUserLocation'", EditText.class);
		target.snackBarContainer = Utils.findRequiredView(source, R.id.fl_snackbar_container, "field 'snackBarContainer'");
		// The containers are bound only for clicks; the fragment uses their ids in onClick.
		view = Utils.findRequiredView(source, R.id.fl_woman_cook_container, "method 'onClick'");
		womanContainerView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View clicked) {
				target.onClick(clicked);
			}
		});
		view = Utils.findRequiredView(source, R.id.fl_man_cook_container, "method 'onClick'");
		manContainerView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View clicked) {
				target.onClick(clicked);
			}
		});
	}

	@Override
	public void unbind() {
		SignInStep1Fragment target = this.target;
		// A second call throws instead of clearing the bindings again.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.womanOverlay = null;
		target.manOverlay = null;
		target.tilUserDescription = null;
		target.btnContinue = null;
		target.tvAlreadyMember = null;
		target.etUserDescription = null;
		target.etUserLocation = null;
		target.snackBarContainer = null;
		// Listeners are removed so the views no longer call back into the fragment.
		continueView.setOnClickListener(null);
		continueView = null;
		alreadyMemberView.setOnClickListener(null);
		alreadyMemberView = null;
		womanContainerView.setOnClickListener(null);
		womanContainerView = null;
		manContainerView.setOnClickListener(null);
		manContainerView = null;
	}
}
