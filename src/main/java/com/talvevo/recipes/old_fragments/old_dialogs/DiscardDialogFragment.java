/*
 * Shows a confirmation asking whether to discard edits, with both buttons tinted in the profile
 * colour. newInstance stores the ItemColor as a Serializable argument, and onCreate resolves it to
 * a colour resource through ProfileViews. onCreateDialog applies that colour once the dialog is
 * shown. Button taps come back to onClick, which reports a confirmed discard to the activity set
 * in onAttach.
 */
package com.talvevo.recipes.old_fragments.old_dialogs;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.ColorInt;
import android.support.annotation.ColorRes;
import android.support.v4.app.DialogFragment;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.widget.Button;

import com.talvevo.recipes.R;
import com.talvevo.recipes.colors.ProfileViews;
import com.talvevo.recipes.old_data.old_viewmodels.ItemColor;

public class DiscardDialogFragment extends DialogFragment implements DialogInterface.OnClickListener {

	public static final String TAG = DiscardDialogFragment.class.getSimpleName();

	private static final String KEY_COLOR = "KEY_COLOR";

	private DiscardListener listener;

	/**
	 * A colour resource id; it is turned into an actual colour only when the dialog is shown.
	 */
	@ColorRes
	private int colorRes;

	public static DialogFragment newInstance(ItemColor profileColor) {
		DialogFragment discardDialogFragment = new DiscardDialogFragment();
		Bundle bundle = new Bundle();
		bundle.putSerializable(KEY_COLOR, profileColor);
		discardDialogFragment.setArguments(bundle);
		return discardDialogFragment;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ItemColor profileColor = (ItemColor) getArguments().getSerializable(KEY_COLOR);
		colorRes = ProfileViews.getProfileColorRes(profileColor);
	}

	@Override
	public void onAttach(final Context context) {
		super.onAttach(context);
		try {
			listener = (DiscardListener) context;
		} catch (ClassCastException e) {
			throw new ClassCastException(context + " must implement OnDiscardListener");
		}
	}

	@Override
	public Dialog onCreateDialog(final Bundle savedInstanceState) {
		final Context context = getActivity();
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		builder.setCancelable(true);
		builder.setNegativeButton(R.string.profile_edit_cancel, this);
		builder.setPositiveButton(R.string.profile_edit_discard, this);
		builder.setMessage(R.string.profile_edit_discard_message);
		final AlertDialog alertDialog = builder.create();
		// The buttons can be looked up only once the dialog is shown, so the tint is applied in
		// the show listener. android.R.id.button1 is the positive button and button2 is the
		// negative one.
		alertDialog.setOnShowListener(new DialogInterface.OnShowListener() {
			@Override
			public void onShow(DialogInterface dialogInterface) {
				@ColorInt int color = ContextCompat.getColor(context, colorRes);
				Button positiveButton = (Button) alertDialog.findViewById(android.R.id.button1);
				Button negativeButton = (Button) alertDialog.findViewById(android.R.id.button2);
				positiveButton.setTextColor(color);
				negativeButton.setTextColor(color);
			}
		});
		return alertDialog;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		listener = null;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		switch (which) {
			// AlertDialog dismisses itself after one of its builder buttons is clicked, so the
			// positive case needs no dismiss call.
			case DialogInterface.BUTTON_POSITIVE:

				// The listener is null after onDestroy, so a late tap is ignored instead of
				// throwing.
				if (listener != null) {
					listener.onDiscardConfirmed();
				}
				break;

			case DialogInterface.BUTTON_NEGATIVE:
				dismiss();
				break;
		}
	}

	public interface DiscardListener {

		void onDiscardConfirmed();

	}
}
