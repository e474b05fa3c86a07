/*
 * Lets the user type a preparation or cooking time on a digit keypad and returns it as a string
 * shaped like "Hh MMm", with one hour digit and two minute digits. Typed digits are kept newest
 * first in insertedDigits. refreshDisplay writes them into currentTime from the right: minute
 * ones, then minute tens, then the hour. appendDigit and the delete key change the list and then
 * refresh the timer text, the divider and the confirm button. onCreateView seeds the list from an
 * existing time or from saved state, onSaveInstanceState stores both, and confirm carries excess
 * minutes into the hour before calling the listener.
 */
package com.talvevo.recipes.old_fragments.old_dialogs;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.ColorInt;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.content.ContextCompat;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.RelativeSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.talvevo.recipes.R;
import com.talvevo.recipes.common.annotations.TrackedScreen;
import com.talvevo.recipes.old_utils.ViewUtils;

import java.util.ArrayList;
import java.util.List;

@TrackedScreen(name = "DialogFragmentSetTime")
public class SetTimeDialogFragment extends BaseDialogFragment implements View.OnClickListener {

	public static final String TAG = SetTimeDialogFragment.class.getSimpleName();

	private static final String KEY_TYPE              = "KEY_TYPE";
	private static final String KEY_TIME              = "KEY_TIME";
	private static final String KEY_EXISTING_TIME     = "KEY_EXISTING_TIME";
	private static final String KEY_INSERTED_ITEMS    = "KEY_INSERTED_ITEMS";

	private TimeSetListener listener;

	/**
	 * Holds the newest digit at index 0 and at most three entries: index 0 goes to the minute ones
	 * place, index 1 to the minute tens and index 2 to the hour.
	 */
	private List<String> insertedDigits;

	private int timerType;
	/**
	 * Indexed by the code as six characters: the hour at 0, the minute tens at 3 and the minute
	 * ones at 4, with 'h', a space and 'm' at 1, 2 and 5.
	 */
	private String currentTime;
	private String existingTime;

	@BindView(R.id.v_dialog_set_time_divider)     View divider;
	@BindView(R.id.tv_dialog_set_time_timer)      TextView tvTimer;
	@BindView(R.id.tv_dialog_set_time_confirm)    TextView tvConfirm;
	@BindView(R.id.tv_dialog_set_time_0)          TextView textView0;
	@BindView(R.id.tv_dialog_set_time_1)          TextView textView1;
	@BindView(R.id.tv_dialog_set_time_2)          TextView textView2;
	@BindView(R.id.tv_dialog_set_time_3)          TextView textView3;
	@BindView(R.id.tv_dialog_set_time_4)          TextView textView4;
	@BindView(R.id.tv_dialog_set_time_5)          TextView textView5;
	@BindView(R.id.tv_dialog_set_time_6)          TextView textView6;
	@BindView(R.id.tv_dialog_set_time_7)          TextView textView7;
	@BindView(R.id.tv_dialog_set_time_8)          TextView textView8;
	@BindView(R.id.tv_dialog_set_time_9)          TextView textView9;
	@BindView(R.id.tv_dialog_set_time_title)      TextView tvTitle;
	@BindView(R.id.tv_dialog_set_time_cancel)     TextView cancelTextView;

	/**
	 * Timer type ids; values() hands out a copy, so callers cannot change the shared array.
	 */
	public static final class TimeType {

		public static final int PREPARATION = 1;
		public static final int COOKING     = 2;

		private static final int[] VALUES = new int[]{PREPARATION, COOKING};

		public static int[] values() {
			return (int[]) VALUES.clone();
		}

		protected TimeType() {
		}

	}

	public static DialogFragment newInstance(int timerType, @Nullable String existingTime) {
		SetTimeDialogFragment setTimeDialogFragment = new SetTimeDialogFragment();
		Bundle bundle = new Bundle();
		// Stored as a zero-based index into TimeType.values(): PREPARATION (1) is saved as 0 and
		// read back in onCreate as values()[0], which is 1 again.
		bundle.putInt(KEY_TYPE, timerType - 1);
		bundle.putString(KEY_EXISTING_TIME, existingTime);
		setTimeDialogFragment.setArguments(bundle);
		return setTimeDialogFragment;
	}

	@Override
	public void onAttach(Context context) {
		super.onAttach(context);
		try {
			listener = (TimeSetListener) context;
		} catch (ClassCastException e) {
			throw new ClassCastException(context + " must implement FragmentContainer");
		}
	}

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The fragment itself is made non-cancelable, so the dialog closes only through the cancel
		// or confirm views.
		setCancelable(false);
		timerType = TimeType.values()[getArguments().getInt(KEY_TYPE)];
		existingTime = getArguments().getString(KEY_EXISTING_TIME);
		// After recreation, the saved copy of existingTime replaces the value from the arguments.
		if (savedInstanceState != null) {
			existingTime = savedInstanceState.getString(KEY_EXISTING_TIME);
		}
	}

	@Nullable
	@Override
	public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.dialog_set_time, container);
		bindViews(SetTimeDialogFragment.this, view);
		cancelTextView.setText(getString(R.string.send_recipe_time_dialog_cancel));
		tvConfirm.setText(getString(R.string.send_recipe_time_dialog_confirm));

		ViewUtils.setSelectableBackground(divider);
		ViewUtils.setSelectableBackground(textView0);
		ViewUtils.setSelectableBackground(textView1);
		ViewUtils.setSelectableBackground(textView2);
		ViewUtils.setSelectableBackground(textView3);
		ViewUtils.setSelectableBackground(textView4);
		ViewUtils.setSelectableBackground(textView5);
		ViewUtils.setSelectableBackground(textView6);
		ViewUtils.setSelectableBackground(textView7);
		ViewUtils.setSelectableBackground(textView8);
		ViewUtils.setSelectableBackground(textView9);
		ViewUtils.setSelectableBackground(cancelTextView);

		if (savedInstanceState == null) {
			insertedDigits = new ArrayList<>();
			if (TextUtils.isEmpty(existingTime)) {
				currentTime = "0h 00m";
			} else {
				// A three-character time such as "45m" gets the missing hour prefix and becomes
				// "0h 45m", so the fixed indexes below apply.
				if (existingTime.length() == 3) {
					existingTime = "0h " + existingTime;
				}
				char minuteOnes = existingTime.charAt(4);
				char minuteTens = existingTime.charAt(3);
				char hours = existingTime.charAt(0);
				boolean isMinuteOnesZero = TextUtils.equals(String.valueOf(minuteOnes), "0");
				boolean isMinuteTensZero = TextUtils.equals(String.valueOf(minuteTens), "0");
				boolean isHoursZero = TextUtils.equals(String.valueOf(hours), "0");
				// Digits are pushed ones first, then tens, then hour, skipping leading zeros, so
				// the list matches what typing would have built. For example, "1h 05m" gives [5,
				// 0, 1], "0h 50m" gives [0, 5], and "0h 00m" gives an empty list.
				if (isHoursZero && isMinuteTensZero && isMinuteOnesZero) {
					currentTime = existingTime;
				} else if (isHoursZero && isMinuteTensZero) {
					insertedDigits.add(String.valueOf(minuteOnes));
					currentTime = existingTime;
				} else if (isHoursZero) {
					insertedDigits.add(String.valueOf(minuteOnes));
					insertedDigits.add(String.valueOf(minuteTens));
					currentTime = existingTime;
				} else {
					insertedDigits.add(String.valueOf(minuteOnes));
					insertedDigits.add(String.valueOf(minuteTens));
					insertedDigits.add(String.valueOf(hours));
					currentTime = existingTime;
				}
			}
		} else {
			// On recreation, both the digit list and the displayed string come from saved state
			// rather than from existingTime.
			insertedDigits = savedInstanceState.getStringArrayList(KEY_INSERTED_ITEMS);
			currentTime = savedInstanceState.getString(KEY_TIME);
		}

		switch (timerType) {
		case TimeType.PREPARATION:
			tvTitle.setText(getString(R.string.send_recipe_time_dialog_title_preparation));
			break;

		case TimeType.COOKING:
			tvTitle.setText(getString(R.string.send_recipe_time_dialog_title_cooking));
			break;
		}

		updateTimerText();
		updateConfirmButton();
		return view;
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// The displayed text is read back so that the saved string matches what the user sees;
		// toString drops the size spans.
		currentTime = tvTimer.getText().toString();
		outState.putString(KEY_TIME, currentTime);
		outState.putStringArrayList(KEY_INSERTED_ITEMS, (ArrayList<String>) insertedDigits);
		outState.putString(KEY_EXISTING_TIME, existingTime);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		listener = null;
	}

	@OnClick({
		R.id.tv_dialog_set_time_0, R.id.tv_dialog_set_time_1, R.id.tv_dialog_set_time_2, R.id.tv_dialog_set_time_3,
		R.id.tv_dialog_set_time_4, R.id.tv_dialog_set_time_5, R.id.tv_dialog_set_time_6, R.id.tv_dialog_set_time_7,
		R.id.tv_dialog_set_time_8, R.id.tv_dialog_set_time_9, R.id.iv_dialog_set_time_delete_character,
		R.id.tv_dialog_set_time_cancel, R.id.tv_dialog_set_time_confirm })
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_dialog_set_time_0:
			appendDigit("0");
			break;
		case R.id.tv_dialog_set_time_1:
			appendDigit("1");
			break;
		case R.id.tv_dialog_set_time_2:
			appendDigit("2");
			break;
		case R.id.tv_dialog_set_time_3:
			appendDigit("3");
			break;
		case R.id.tv_dialog_set_time_4:
			appendDigit("4");
			break;
		case R.id.tv_dialog_set_time_5:
			appendDigit("5");
			break;
		case R.id.tv_dialog_set_time_6:
			appendDigit("6");
			break;
		case R.id.tv_dialog_set_time_7:
			appendDigit("7");
			break;
		case R.id.tv_dialog_set_time_8:
			appendDigit("8");
			break;
		case R.id.tv_dialog_set_time_9:
			appendDigit("9");
			break;
		case R.id.tv_dialog_set_time_cancel:
			dismiss();
			break;
		case R.id.iv_dialog_set_time_delete_character:
			if (insertedDigits.isEmpty()) {
				return;
			}
			// Removes the most recent digit, and the remaining digits shift one place right on
			// screen. For example, [0, 3, 1] showing "1h 30m" becomes [3, 1] showing "0h 13m".
			insertedDigits.remove(0);
			refreshDisplay();
			updateConfirmButton();
			break;
		case R.id.tv_dialog_set_time_confirm:
			// An all-zero time is not sent to the listener.
			if (TextUtils.equals(currentTime, "0h 00m")) {
				return;
			}
			// Carry minutes of 60 or more over into the hour
			int minutes = Integer.valueOf(currentTime.substring(3, 5));
			// The hour has a single digit, so at 9 no hour is carried and the time stays as entered.
			if (minutes >= 60 && currentTime.charAt(0) != '9') {
				// Example: "1h 75m" becomes "2h 15m", and "0h 65m" becomes "1h 05m" after padding.
				int hours = Integer.valueOf(currentTime.substring(0, 1)) + 1;
				String newMinutes = String.valueOf(minutes - 60);
				newMinutes = newMinutes.length() == 1 ? "0" + newMinutes : newMinutes;
				currentTime = String.valueOf(hours) + "h " + newMinutes + "m";
			}
			// The listener receives the type id restored in onCreate and the time string in the
			// same "Hh MMm" form.
			listener.onTimeSet(timerType, currentTime);
			dismiss();
			break;
		}

	}

	private void appendDigit(String digit) {
		// A leading zero is ignored, so the first stored digit is never zero. Input also stops at
		// three digits, because the format has only one hour digit.
		if (insertedDigits.isEmpty() && TextUtils.equals(digit, "0")) {
			return;
		}
		if (insertedDigits.size() == 3) {
			return;
		}
		// Inserting at the front moves earlier digits one place to the left on screen: typing 1,
		// 3, 0 shows "0h 01m", then "0h 13m", then "1h 30m".
		insertedDigits.add(0, digit);
		refreshDisplay();
		updateConfirmButton();
	}

	private void refreshDisplay() {
		// Starts from the current string so that the 'h', the space and the 'm' are kept.
		StringBuilder newTime = new StringBuilder(currentTime);
		int size = insertedDigits.size();
		// Digits fill from the right: minute ones, minute tens, then the hour
		for (int i = 0; i < size; i++) {
			char digit = insertedDigits.get(i).charAt(0);
			if (i == 0) {
				newTime.setCharAt(4, digit);
			} else if (i == 1) {
				newTime.setCharAt(3, digit);
			} else {
				newTime.setCharAt(0, digit);
			}
		}
		// Places without a digit are reset to '0', which clears what a deleted digit left behind.
		// With one digit left, for example, the hour and the minute tens go back to zero.
		if (size == 0) {
			newTime.setCharAt(0, '0');
			newTime.setCharAt(3, '0');
			newTime.setCharAt(4, '0');
		}
		if (size == 1) {
			newTime.setCharAt(0, '0');
			newTime.setCharAt(3, '0');
		}
		if (size == 2) {
			newTime.setCharAt(0, '0');
		}
		currentTime = newTime.toString();
		updateTimerText();
	}

	private void updateTimerText() {
		Spannable text = new SpannableString(currentTime);
		// Shrinks the 'h' at index 1 and the 'm' at index 5 to 40% of the digit size.
		text.setSpan(new RelativeSizeSpan(0.4f), 1, 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		text.setSpan(new RelativeSizeSpan(0.4f), 5, 6, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		tvTimer.setText(text);
		updateDividerColor();
	}

	private void updateConfirmButton() {
		Context context = getContext();
		// With no digits, the confirm view loses its click listener and is shown as disabled. Once
		// a digit exists, this fragment becomes its listener again and it gets the selectable
		// background back.
		if (insertedDigits == null || insertedDigits.isEmpty()) {
			tvConfirm.setTextColor(ContextCompat.getColor(context, R.color.body_text_disabled));
			tvConfirm.setOnClickListener(null);
			tvConfirm.setBackgroundColor(ContextCompat.getColor(context, android.R.color.transparent));
		} else {
			tvConfirm.setTextColor(ContextCompat.getColor(context, R.color.color_primary));
			tvConfirm.setOnClickListener(this);
			ViewUtils.setSelectableBackground(tvConfirm);
		}
	}

	private void updateDividerColor() {
		@ColorInt int color;
		// The divider follows the same rule as the confirm button: it takes the primary colour
		// once any digit exists.
		if (insertedDigits.isEmpty()) {
			color = ContextCompat.getColor(getActivity(), R.color.body_text_disabled);
		} else {
			color = ContextCompat.getColor(getActivity(), R.color.color_primary);
		}
		divider.setBackgroundColor(color);
	}

	public interface TimeSetListener {

		void onTimeSet(int timerType, String time);

	}

}
