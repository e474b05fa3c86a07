/*
 * Shows a themed date picker that reports the chosen date, or a request to remove it, back to
 * whoever hosts it. newInstance packs the optional date string and the colour's ordinal into the
 * arguments. onCreate turns those into the day, month, year and theme fields, and onCreateDialog
 * builds the picker from them, so onCreate must run first. onAttach picks the listener, which is
 * the parent fragment when there is one and the hosting context otherwise, and onDestroy clears
 * it.
 */
package com.talvevo.recipes.old_fragments.old_dialogs;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.widget.DatePicker;

import com.talvevo.recipes.R;
import com.talvevo.recipes.common.annotations.TrackedScreen;
import com.talvevo.recipes.old_data.old_viewmodels.ItemColor;
import com.talvevo.recipes.old_utils.DateUtils;

import java.util.Calendar;

@TrackedScreen(name = "DialogFragmentDatePicker")
public class DatePickerDialogFragment extends BaseDialogFragment {

	/**
	 * Receives the result; it is set in onAttach and set to null again in onDestroy.
	 */
	private DateSelectionListener listener;

	public static final String TAG = DatePickerDialogFragment.class.getSimpleName();

	private static final String KEY_PROFILE_COLOR = "KEY_PROFILE_COLOR";
	private static final String KEY_DATE          = "KEY_DATE";


	private String date;

	private int year;
	private int month;
	private int day;

	private int themeRes;

	@Override
	public void onAttach(Context context) {
		super.onAttach(context);
		// A parent fragment takes precedence, so a dialog shown from a child fragment manager
		// reports to that fragment rather than to the activity. Whichever host is chosen must
		// implement DateSelectionListener, or the cast throws a ClassCastException.
		Fragment parentFragment = getParentFragment();
		if (parentFragment == null) {
			listener = (DateSelectionListener) context;
		} else {
			listener = (DateSelectionListener) parentFragment;
		}
	}

	public static DialogFragment newInstance(@Nullable String date, ItemColor profileColor) {
		Bundle bundle = new Bundle();
		bundle.putString(KEY_DATE, date);
		// The colour is stored as its enum ordinal, and onCreate maps it back through
		// ItemColor.values().
		bundle.putInt(KEY_PROFILE_COLOR, profileColor.ordinal());

		DatePickerDialogFragment datePickerDialogFragment = new DatePickerDialogFragment();
		datePickerDialogFragment.setArguments(bundle);
		return datePickerDialogFragment;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Bundle args = getArguments();
		// A non-empty date is split on colons and each part is read through DateUtils; a null or
		// empty date falls back to today's date.
		date = args.getString(KEY_DATE);
		if (!TextUtils.isEmpty(date)) {
			String[] split = date.split(":");
			day = DateUtils.getDatePart(DateUtils.DatePart.DAY, split);
			month = DateUtils.getDatePart(DateUtils.DatePart.MONTH, split);
			year = DateUtils.getDatePart(DateUtils.DatePart.YEAR, split);
		} else {
			Calendar calendar = Calendar.getInstance();
			day = calendar.get(Calendar.DAY_OF_MONTH);
			year = calendar.get(Calendar.YEAR);
			// Calendar.MONTH is zero-based, which is the convention DatePickerDialog also takes,
			// so the value goes in unchanged.
			month = calendar.get(Calendar.MONTH);
		}
		ItemColor profileColor = ItemColor.values()[args.getInt(KEY_PROFILE_COLOR)];
		switch (profileColor) {
		case YELLOW:
			themeRes = R.style.AlertDateYellowDialogTheme;
			break;
		case GREEN:
			themeRes = R.style.AlertDateGreenDialogTheme;
			break;
		case TURQUOISE:
			themeRes = R.style.AlertDateTurquoiseDialogTheme;
			break;
		case INDIGO:
			themeRes = R.style.AlertDateIndigoDialogTheme;
			break;
		case VIOLET:
			themeRes = R.style.AlertDateVioletDialogTheme;
			break;
		case PINK:
			themeRes = R.style.AlertDatePinkDialogTheme;
			break;
		case GREY:
			themeRes = R.style.AlertDateGreyDialogTheme;
			break;
		// Any colour not listed above gets the red theme.
		default:
			themeRes = R.style.AlertDateRedDialogTheme;
			break;
		}
	}

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		// No OnDateSetListener is passed here; instead the positive button below reads the picker
		// itself when it is tapped.
		final DatePickerDialog dialog = new DatePickerDialog(getActivity(), themeRes, null, year, month, day);
		dialog.setCancelable(true);
		dialog.setCanceledOnTouchOutside(true);
		dialog.setButton(DialogInterface.BUTTON_POSITIVE, getString(R.string.profile_edit_birthday_dialog_confirm),
				new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialogInterface, int which) {
				// Reads the picker's values at the moment of the tap, so the month passed on is
				// zero-based, as DatePicker reports it.
				DatePicker datePicker = dialog.getDatePicker();
				listener.onDateSet(datePicker.getYear(), datePicker.getMonth(), datePicker.getDayOfMonth());
			}
		});
		dialog.setButton(DialogInterface.BUTTON_NEGATIVE, getString(R.string.profile_edit_birthday_dialog_cancel),
				new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
			}
		});
		// The remove button appears only when a date was passed in, because otherwise there is
		// nothing to remove.
		if (!TextUtils.isEmpty(date)) {
			dialog.setButton(DialogInterface.BUTTON_NEUTRAL, getString(R.string.profile_edit_birthday_dialog_remove),
					new DialogInterface.OnClickListener() {

				@Override
				public void onClick(DialogInterface dialog, int which) {
					listener.onDateRemoved();
				}
			});
		}
		return dialog;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		listener = null;
	}

	public interface DateSelectionListener {

		void onDateSet(int year, int month, int day);

		void onDateRemoved();

	}

}
