/*
 * Lets the user type a preparation or cooking time on a ten-digit keypad, shown in the fixed form
 * "Hh MMm" with one hour digit and two minute digits. Digits fill from the right, as on a
 * calculator. insertedItems keeps them newest first, updateTimeText writes them into the minute
 * and hour positions of the time string, and updateTimeDisplay draws that string and recolors the
 * bar. Back and outside touches do not close the dialog. Cancel closes it, and confirm, which is
 * enabled only once a digit exists, carries extra minutes into the hour and reports the type and
 * time to the host's TimeSetListener.
 */
package com.talvevo.recipes.fragments.dialogs;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.content.ContextCompat;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.RelativeSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.talvevo.recipes.R;
import com.talvevo.recipes.ui2.DisplayUtils;
import com.talvevo.recipes.ui2.ViewStyles;

import java.util.ArrayList;
import java.util.List;

/*
 * Set time dialog
 */
public class SetTimeDialogFragment extends DialogFragment implements View.OnClickListener {
    public static final String TAG = SetTimeDialogFragment.class.getSimpleName();
    /**
     * KEY_TYPE and KEY_EXISTING_TIME name the arguments set by newInstance; KEY_TIME and
     * KEY_INSERTED_ITEMS name the entries written to the saved state.
     */
    private static final String KEY_EXISTING_TIME = "KEY_EXISTING_TIME";
    private static final String KEY_TYPE = "KEY_TYPE";
    private static final String KEY_TIME = "KEY_TIME";
    private static final String KEY_INSERTED_ITEMS = "KEY_INSERTED_ITEMS";

    private TimeSetListener listener;
    private TimeType timeType;
    private String existingTime;
    /**
     * Holds the text in the form "Hh MMm", such as "1h 23m". Index 0 is the hour digit, 3 and 4
     * are the minute digits, and 1 and 5 are the unit letters. updateTimeText, updateTimeDisplay
     * and normalizeTime all rely on these fixed positions.
     */
    private String time;
    /**
     * Holds at most three typed digits, newest first: index 0 feeds the last minute digit, 1 the
     * first minute digit and 2 the hour. The oldest entry is never "0", because a leading zero is
     * refused and parseExistingTime starts at the first non-zero digit.
     */
    private List<String> insertedItems;

    private TextView titleView;
    private TextView timeView;
    private View colorBar;
    private TextView confirmButton;

    public SetTimeDialogFragment() {
    }

    public static DialogFragment newInstance(TimeType timeType, String existingtime) {
        SetTimeDialogFragment fragment = new SetTimeDialogFragment();

        Bundle args = new Bundle();
        // Stored as an ordinal and decoded in onCreate through TimeType.values(), so the number
        // only maps back correctly while the enum keeps its declared order.
        args.putInt(KEY_TYPE, timeType.ordinal());
        // A null or empty value means the dialog starts at "0h 00m". Anything else must already be
        // in the "Hh MMm" form, because parseExistingTime reads characters 0, 3 and 4.
        args.putString(KEY_EXISTING_TIME, existingtime);
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        try {
            listener = (TimeSetListener) context;
        } catch (ClassCastException ex) {
            throw new ClassCastException(context + " must implement FragmentContainer");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With cancelable set to false, the back key and outside touches do not close the dialog,
        // so only the cancel and confirm buttons end it.
        setCancelable(false);

        if (Build.VERSION.SDK_INT < 21)
            setStyle(DialogFragment.STYLE_NO_TITLE, android.R.style.Theme_Holo_Light_Dialog);
        else
            setStyle(DialogFragment.STYLE_NO_TITLE, android.R.style.Theme_Material_Light_Dialog);

        timeType = TimeType.values()[getArguments().getInt(KEY_TYPE)];
        existingTime = getArguments().getString(KEY_EXISTING_TIME);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.dialog_set_time, container);

        titleView = (TextView) rootView.findViewById(R.id.title_text);
        timeView = (TextView) rootView.findViewById(R.id.time_text);
        colorBar = rootView.findViewById(R.id.color_bar_view);
        TextView button0 = (TextView) rootView.findViewById(R.id.button_0);
        TextView button1 = (TextView) rootView.findViewById(R.id.button_1);
        TextView button2 = (TextView) rootView.findViewById(R.id.button_2);
        TextView button3 = (TextView) rootView.findViewById(R.id.button_3);
        TextView button4 = (TextView) rootView.findViewById(R.id.button_4);
        TextView button5 = (TextView) rootView.findViewById(R.id.button_5);
        TextView button6 = (TextView) rootView.findViewById(R.id.button_6);
        TextView button7 = (TextView) rootView.findViewById(R.id.button_7);
        TextView button8 = (TextView) rootView.findViewById(R.id.button_8);
        TextView button9 = (TextView) rootView.findViewById(R.id.button_9);
        ImageView buttonErase = (ImageView) rootView.findViewById(R.id.button_erase);
        TextView cancelButton = (TextView) rootView.findViewById(R.id.cancel_button);
        // The confirm button gets no click listener here; updateConfirmButton attaches or removes
        // it depending on whether any digit exists.
        confirmButton = (TextView) rootView.findViewById(R.id.confirm_button);

        cancelButton.setText(getString(R.string.set_time_cancel_button));
        confirmButton.setText(getString(R.string.set_time_confirm_button));

        ViewStyles.setDefaultSelectableBackground(colorBar);
        ViewStyles.setDefaultSelectableBackground(button0);
        ViewStyles.setDefaultSelectableBackground(button1);
        ViewStyles.setDefaultSelectableBackground(button2);
        ViewStyles.setDefaultSelectableBackground(button3);
        ViewStyles.setDefaultSelectableBackground(button4);
        ViewStyles.setDefaultSelectableBackground(button5);
        ViewStyles.setDefaultSelectableBackground(button6);
        ViewStyles.setDefaultSelectableBackground(button7);
        ViewStyles.setDefaultSelectableBackground(button8);
        ViewStyles.setDefaultSelectableBackground(button9);
        ViewStyles.setDefaultSelectableBackground(cancelButton);

        button0.setOnClickListener(this);
        button1.setOnClickListener(this);
        button2.setOnClickListener(this);
        button3.setOnClickListener(this);
        button4.setOnClickListener(this);
        button5.setOnClickListener(this);
        button6.setOnClickListener(this);
        button7.setOnClickListener(this);
        button8.setOnClickListener(this);
        button9.setOnClickListener(this);
        buttonErase.setOnClickListener(this);
        cancelButton.setOnClickListener(this);

        // On a fresh start the list must exist before parseExistingTime fills it. After
        // re-creation, both the digits and the text come from the saved state, so typing survives
        // a rotation.
        if (savedInstanceState == null) {
            insertedItems = new ArrayList<>();
            time = parseExistingTime();
        } else {
            insertedItems = savedInstanceState.getStringArrayList(KEY_INSERTED_ITEMS);
            time = savedInstanceState.getString(KEY_TIME);
        }

        // These three run last because they need the views found above and the time and digits
        // just set.
        updateTitle();
        updateTimeDisplay();
        updateConfirmButton();

        return rootView;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The time is read back from the displayed text; it has the same characters, since the
        // spans only change their size.
        time = timeView.getText().toString();
        outState.putString(KEY_TIME, time);
        // The cast holds because the list is always created as an ArrayList or taken from
        // getStringArrayList.
        outState.putStringArrayList(KEY_INSERTED_ITEMS, (ArrayList<String>) insertedItems);
    }

    @Override
    public void onStart() {
        super.onStart();
        if (getDialog() != null) {
            int padding = getActivity().getResources().getDimensionPixelSize(R.dimen.global_margin);
            int screenWidth = DisplayUtils.getScreenWidth(getActivity());
            int dialogWidth = screenWidth - padding * 2;
            getDialog().getWindow().setLayout(dialogWidth, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The view references are cleared so the fragment does not hold a destroyed view
        // hierarchy; onCreateView finds them again.
        titleView = null;
        timeView = null;
        colorBar = null;
        confirmButton = null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        listener = null;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.button_0:
                appendDigit("0");
                break;
            case R.id.button_1:
                appendDigit("1");
                break;
            case R.id.button_2:
                appendDigit("2");
                break;
            case R.id.button_3:
                appendDigit("3");
                break;
            case R.id.button_4:
                appendDigit("4");
                break;
            case R.id.button_5:
                appendDigit("5");
                break;
            case R.id.button_6:
                appendDigit("6");
                break;
            case R.id.button_7:
                appendDigit("7");
                break;
            case R.id.button_8:
                appendDigit("8");
                break;
            case R.id.button_9:
                appendDigit("9");
                break;
            case R.id.button_erase:
                deleteLastDigit();
                break;
            case R.id.cancel_button:
                dismiss();
                break;
            case R.id.confirm_button:
                // A zero time is never reported. Normalizing first means the listener receives the
                // carried form, such as "2h 15m" instead of "1h 75m".
                if (!TextUtils.equals(time, "0h 00m")) {
                    normalizeTime();
                    listener.onTimeSet(timeType, time);
                    dismiss();
                }

        }

    }

    /*
     * Add a digit to the time.
     * Example: if the user enter 1, we have 0h 01m
     */
    private void appendDigit(String digit) {
        // A zero typed as the first digit is dropped. Otherwise it would count as a digit and
        // enable confirm while the time still reads "0h 00m".
        if (insertedItems.isEmpty() && TextUtils.equals(digit, "0"))
            return;

        // Three digits fill every position (one hour digit, two minute digits), so further digits
        // are ignored until one is erased.
        if (insertedItems.size() == 3)
            return;

        // Inserting at the front moves earlier digits one place left on screen. Typing 1, 2, 3
        // gives ["3","2","1"] and shows "0h 01m", then "0h 12m", then "1h 23m".
        insertedItems.add(0, digit);

        updateTimeText();
        updateConfirmButton();
    }

    /*
     * remove the last digit of the time
     */
    private void deleteLastDigit() {
        if (insertedItems.isEmpty())
            return;

        // Removing index 0 drops the newest digit and moves the rest one place right:
        // ["3","2","1"] ("1h 23m") becomes ["2","1"] ("0h 12m").
        insertedItems.remove(0);
        updateTimeText();
        updateConfirmButton();
    }

    /*
     * update the visible time
     */
    private void updateTimeText() {
        // Building from the current text keeps the unit letters and the space; only positions 0, 3
        // and 4 are rewritten.
        StringBuilder builder = new StringBuilder(time);

        int size = insertedItems.size();
        for (int i = 0; i < size; i++) {
            char digit = insertedItems.get(i).charAt(0);
            if (i == 0) builder.setCharAt(4, digit);
            else if (i == 1) builder.setCharAt(3, digit);
            else builder.setCharAt(0, digit);
        }

        // Positions without a digit are reset to '0', so stale digits from before an erase do not
        // stay. For example, erasing from "1h 23m" leaves two digits, and the size-2 case clears
        // the old hour digit.
        if (size == 0) {
            builder.setCharAt(0, '0');
            builder.setCharAt(3, '0');
            builder.setCharAt(4, '0');
        }

        if (size == 1) {
            builder.setCharAt(0, '0');
            builder.setCharAt(3, '0');
        }

        if (size == 2)
            builder.setCharAt(0, '0');

        time = builder.toString();
        updateTimeDisplay();
    }

    private void updateTitle() {
        switch (timeType) {
            case PREPARATION_TIME:
                titleView.setText(getString(R.string.set_time_preparation));
                break;
            case COOKING_TIME:
                titleView.setText(getString(R.string.set_time_cooking));
                break;
        }
    }

    /*
     * Parse the existing time in order to know the value of each digit.
     * The digits are stored from the last minute digit up to the hour digit.
     */
    private String parseExistingTime() {
        // A missing or empty time starts at zero with no digits, which leaves confirm disabled.
        if (TextUtils.isEmpty(existingTime)) return "0h 00m";

        char digit5 = existingTime.charAt(4);
        char digit4 = existingTime.charAt(3);
        char digit3 = existingTime.charAt(0);

        boolean notZero5 = !TextUtils.equals(String.valueOf(digit5), "0");
        boolean notZero4 = !TextUtils.equals(String.valueOf(digit4), "0");
        boolean notZero3 = !TextUtils.equals(String.valueOf(digit3), "0");

        // Takes as many digits as reach the first non-zero one, newest first like typing: "1h 00m"
        // gives ["0","0","1"], "0h 50m" gives ["0","5"], "0h 07m" gives ["7"], and "0h 00m" gives
        // none.
        if (notZero3) {
            insertedItems.add(String.valueOf(digit5));
            insertedItems.add(String.valueOf(digit4));
            insertedItems.add(String.valueOf(digit3));
        } else if (notZero4) {
            insertedItems.add(String.valueOf(digit5));
            insertedItems.add(String.valueOf(digit4));
        } else if (notZero5) {
            insertedItems.add(String.valueOf(digit5));
        }
        // The text is returned unchanged and becomes the displayed time; only the digit list is
        // derived from it.
        return existingTime;
    }

    /*
     * Update the visible time
     */
    private void updateTimeDisplay() {
        Spannable timeWithSpaces = new SpannableString(time);

        // Characters 1 ('h') and 5 ('m') are drawn at 40% size, so the time must be at least six
        // characters long.
        timeWithSpaces.setSpan(new RelativeSizeSpan(0.4f), 1, 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        timeWithSpaces.setSpan(new RelativeSizeSpan(0.4f), 5, 6, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        timeView.setText(timeWithSpaces);
        updateColorBar();
    }

    /*
     * When no digit has been entered, the button is disabled.
     */
    private void updateConfirmButton() {
        Context context = getContext();

        // In the disabled state the click listener is removed, so taps on confirm do nothing until
        // a digit is typed.
        if (insertedItems == null || insertedItems.isEmpty()) {
            confirmButton.setTextColor(ContextCompat.getColor(context, R.color.half_black));
            confirmButton.setOnClickListener(null);
            confirmButton.setBackgroundColor(ContextCompat.getColor(context, android.R.color.transparent));

        } else {
            confirmButton.setTextColor(ContextCompat.getColor(context, R.color.text_color_black));
            confirmButton.setOnClickListener(this);
            ViewStyles.setDefaultSelectableBackground(confirmButton);
        }
    }

    /*
     * Update the color bar above the timer
     */
    private void updateColorBar() {
        int colorBarColor;
        // The bar is grey while no digit exists and black otherwise, matching the confirm button's
        // text color.
        if (insertedItems.isEmpty())
            colorBarColor = ContextCompat.getColor(getActivity(), R.color.half_black);
        else
            colorBarColor = ContextCompat.getColor(getActivity(), R.color.text_color_black);
        colorBar.setBackgroundColor(colorBarColor);
    }

    /*
     * Make sure the time is properly formatted.
     */
    private void normalizeTime() {
        String minutesInString = time.substring(3, 5);
        // The two minute digits at positions 3 and 4 can hold any value from 00 to 99, because
        // they are typed freely.
        int minutesToCheck = Integer.valueOf(minutesInString);

        // Minutes below 60 need no carry, and the time is reported as shown.
        if (minutesToCheck < 60) return;

        int hours = Integer.valueOf(time.substring(0, 1));

        // The hour has a single digit, so at 9 no hour can be carried and the time stays as
        // entered.
        if (hours >= 9) return;

        // One carry is enough, since the largest value, 99, leaves 39: "1h 75m" becomes "2h 15m"
        // and "0h 99m" becomes "1h 39m".
        hours++;
        minutesToCheck -= 60;
        minutesInString = String.valueOf(minutesToCheck);
        // Pads to two digits, so "0h 60m" becomes "1h 00m" rather than "1h 0m".
        if (minutesInString.length() == 1)
            minutesInString = "0" + minutesInString;
        // Rebuilt in the same "Hh MMm" form, with a single hour digit, since hours here are at
        // most 9.
        time = String.valueOf(hours) + "h " + minutesInString + "m";
    }
}
