/*
 * Shows a spinner with a fetching-data message that the user cannot dismiss, tinted with a profile
 * colour when one was given. newInstance stores the optional ItemColor and onCreate reads it back.
 * onCreateDialog builds a ProgressDialog whose show listener applies the tint. onStart makes the
 * dialog itself non-cancelable, so only the host can close it.
 */
package com.talvevo.recipes.old_fragments.old_dialogs;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import com.talvevo.recipes.R;
import com.talvevo.recipes.colors.ProfileViews;
import com.talvevo.recipes.old_data.old_viewmodels.ItemColor;

public class LoadingDialogFragment extends BaseDialogFragment {

	public static final String TAG = LoadingDialogFragment.class.getSimpleName();

	private static final String KEY_COLOR = "KEY_COLOR";

	private ItemColor profileColor;

	public static DialogFragment newInstance(ItemColor profileColor) {
		DialogFragment loadingDialog = new LoadingDialogFragment();
		Bundle bundle = new Bundle();
		bundle.putSerializable(KEY_COLOR, profileColor);
		loadingDialog.setArguments(bundle);
		return loadingDialog;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		profileColor = (ItemColor) getArguments().getSerializable(KEY_COLOR);
	}

	@Override
	public void onStart() {
		super.onStart();
		// This is applied to the dialog after it exists, so back presses and outside taps do not
		// close it and the host has to dismiss it.
		getDialog().setCancelable(false);
	}

	@Override
	public Dialog onCreateDialog(final Bundle savedInstanceState) {
		final Context context = getActivity();
		final ProgressDialog progressDialog = new ProgressDialog(context, getTheme());
		progressDialog.setMessage(getString(R.string.fetching_data));
		progressDialog.setIndeterminate(true);
		progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		progressDialog.setOnShowListener(new DialogInterface.OnShowListener() {
			@Override
			public void onShow(DialogInterface dialogInterface) {
				int color;
				// When no colour was passed, the app's primary colour is used instead.
				if (profileColor != null) {
					int colorRes = ProfileViews.getProfileColorRes(profileColor);
					color = ContextCompat.getColor(context, colorRes);
				} else {
					color = ContextCompat.getColor(context, R.color.color_primary);
				}
				ProgressBar progressBar = (ProgressBar) progressDialog.findViewById(android.R.id.progress);
				// MULTIPLY blends the colour into the spinner's indeterminate drawable rather than
				// replacing the drawable.
				progressBar.getIndeterminateDrawable().setColorFilter(color, PorterDuff.Mode.MULTIPLY);
			}
		});
		return progressDialog;
	}

	@Nullable
	@Override
	public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
		View view = super.onCreateView(inflater, container, savedInstanceState);
		bindViews(this, view);
		return view;
	}
}
