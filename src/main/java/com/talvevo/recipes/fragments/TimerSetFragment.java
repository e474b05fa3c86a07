/*
 * A full-screen form for creating a timer: a digit keypad builds a duration shown as "Hh MMm", a
 * text field holds the title, and a checkbox appears only when isForRecipe is set. Digits are kept
 * newest-first in insertedItems. updateTimeText rebuilds the time string from that list, and the
 * string then drives the styled display, the background colour and whether the confirm button
 * shows. The screen opens with a circular reveal from the coordinates given to newInstance and
 * closes with a reverse reveal from the tapped view. A TimerSetAnimationListener is told whether
 * to validate, and digits, time, title and checkbox state are saved across recreation.
 */
package com.talvevo.recipes.fragments;

import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.design.widget.TextInputLayout;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.RelativeSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talvevo.recipes.R;
import com.talvevo.recipes.analytics.ScreenName;
import com.talvevo.recipes.callbacks.Validator;
import com.talvevo.recipes.sdk.model.Tip;
import com.talvevo.recipes.ui.helpers.CircularRevealHelper;
import com.talvevo.recipes.ui2.DisplayUtils;
import com.talvevo.recipes.ui2.KeyboardUtils;
import com.talvevo.recipes.ui2.ViewStyles;
import com.nineoldandroids.view.ViewPropertyAnimator;

import java.util.ArrayList;
import java.util.List;

@ScreenName("FragmentTimerSet")
public class TimerSetFragment extends BaseFragment implements View.OnClickListener, Validator {

    public static final String TAG = TimerSetFragment.class.getSimpleName();

    /**
     * Keys for state written in onSaveInstanceState; the group starting at KEY_IS_FOR_RECIPE holds
     * the arguments set by newInstance.
     */
    private static final String KEY_TIME = "KEY_TIME";
    private static final String KEY_INSERTED_ITEMS = "KEY_INSERTED_ITEMS";
    private static final String KEY_INSERTED_TITLE = "KEY_INSERTED_TITLE";
    private static final String KEY_CHECKBOX_CHECKED = "KEY_CHECKBOX_CHECKED";

    private static final String KEY_IS_FOR_RECIPE = "KEY_IS_FOR_RECIPE";
    private static final String KEY_RECIPE = "KEY_RECIPE";
    private static final String KEY_LOCATION_X = "KEY_LOCATION_X";
    private static final String KEY_LOCATION_Y = "KEY_LOCATION_Y";

    Tip recipe;
    /**
     * Always six characters, "Hh MMm": index 0 is the hour digit, 3 and 4 are the minutes, and 1
     * and 5 are the unit letters. updateTimeText, updateTimeDisplay and normalizeTime all depend
     * on these positions.
     */
    String time;
    View rootView;
    private ViewGroup topContainer;
    private ImageView closeButton;
    private FloatingActionButton confirmButton;
    private TextView timeView;
    private View timeBackground;
    private TextInputLayout titleLayout;
    EditText titleInput;
    private CheckBox checkBox;
    /**
     * Screen point that the opening reveal in animateEnter grows from.
     */
    private int locationX;
    private int locationY;
    private boolean isForRecipe;
    /**
     * Entered digits, most recent at index 0, with at most 3 entries.
     */
    private List<String> insertedItems;
    TimerSaveListener listener;

    public static Fragment newInstance(
      boolean isForRecipe,
      Tip tip,
      int x,
      int y) {
        final Fragment fragment = new TimerSetFragment();
        final Bundle args = new Bundle();
        args.putBoolean(KEY_IS_FOR_RECIPE, isForRecipe);
        args.putParcelable(KEY_RECIPE, tip);
        args.putInt(KEY_LOCATION_X, x);
        args.putInt(KEY_LOCATION_Y, y);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        final Fragment parentFragment = getParentFragment();
        if (parentFragment == null) {
            // The cast throws ClassCastException if the host does not implement TimerSaveListener.
            listener = (TimerSaveListener) context;
        } else {
            listener = (TimerSaveListener) parentFragment;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final Bundle args = getArguments();
        isForRecipe = args.getBoolean(KEY_IS_FOR_RECIPE);
        recipe = args.getParcelable(KEY_RECIPE);
        locationX = args.getInt(KEY_LOCATION_X);
        locationY = args.getInt(KEY_LOCATION_Y);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_timer_set, container, false);
        topContainer = (ViewGroup) rootView.findViewById(R.id.top_container);
        closeButton = (ImageView) rootView.findViewById(R.id.close_button);
        confirmButton = (FloatingActionButton) rootView.findViewById(R.id.confirm_fab);
        timeView = (TextView) rootView.findViewById(R.id.time_text);
        timeBackground = rootView.findViewById(R.id.time_container);
        checkBox = (CheckBox) rootView.findViewById(R.id.all_recipe_check);
        ViewGroup checkboxAllContainer = (ViewGroup) rootView.findViewById(R.id.all_recipe_check_container);
        titleLayout = (TextInputLayout) rootView.findViewById(R.id.title_layout);
        // Enabled up front so that later setError calls can show a message under the field.
        titleLayout.setErrorEnabled(true);
        titleInput = titleLayout.getEditText();

        // set colors
        closeButton.setColorFilter(ContextCompat.getColor(getActivity(), R.color.icons_inverse), PorterDuff.Mode.SRC_ATOP);

        // visibilities
        checkboxAllContainer.setVisibility(isForRecipe ? View.VISIBLE : View.GONE);

        // listeners
        closeButton.setOnClickListener(this);
        // The click listener set here is replaced or removed by updateConfirmButton, which runs a
        // few steps later.
        confirmButton.setOnClickListener(this);
        setupKeypad();

        // container margins
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // On Lollipop and newer, the top margin is set to the status bar height. The cast
            // assumes topContainer sits in a LinearLayout, and the existing params object is
            // changed in place.
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) topContainer.getLayoutParams();
            params.setMargins(0, DisplayUtils.getStatusBarHeight(getActivity()), 0, 0);
        }

        // are we recreating?
        if (savedInstanceState == null) {
            // initial setup
            insertedItems = new ArrayList<>();
            // This string is also the value that onClick checks for before it accepts a confirm.
            time = "0h 00m";
            checkBox.setChecked(false);
        } else {
            // getStringArrayList returns an ArrayList, which keeps the cast in onSaveInstanceState
            // valid.
            insertedItems = savedInstanceState.getStringArrayList(KEY_INSERTED_ITEMS);
            time = savedInstanceState.getString(KEY_TIME);
            String insertedTitle = savedInstanceState.getString(KEY_INSERTED_TITLE);
            boolean isChecked = savedInstanceState.getBoolean(KEY_CHECKBOX_CHECKED);
            titleInput.setText(insertedTitle);
            checkBox.setChecked(isChecked);
            // The title field is disabled while the checkbox is checked.
            titleInput.setEnabled(!isChecked);
        }

        // update text views
        updateTimeDisplay();
        // With no digits yet, the confirm button is hidden and not clickable.
        updateConfirmButton();

        // title input changes
        setupTitleInput();

        // checkbox listener
        setupCheckBox();

        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The reveal runs only on first creation; a recreated screen just becomes visible.
        if (savedInstanceState == null) {
            // we are not recreating
            animateEnter();
        } else {
            // we are recreating
            rootView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The time is re-read from the view; toString drops the size spans and keeps the plain "Hh
        // MMm" text.
        time = timeView.getText().toString();
        final String insertedTitle = titleInput.getText().toString().trim();
        outState.putString(KEY_TIME, time);
        // insertedItems is always an ArrayList here, created in onCreateView or restored from the
        // bundle, so this cast holds.
        outState.putStringArrayList(KEY_INSERTED_ITEMS, (ArrayList<String>) insertedItems);
        outState.putString(KEY_INSERTED_TITLE, insertedTitle);
        outState.putBoolean(KEY_CHECKBOX_CHECKED, checkBox.isChecked());
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        rootView = null;
        topContainer = null;
        closeButton = null;
        confirmButton = null;
        timeView = null;
        timeBackground = null;
        titleLayout = null;
        titleInput = null;
        checkBox = null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        listener = null;
    }

    @Override
    public void onClick(View v) {
        // Digit and backspace ids get this listener in setupKeypad, and the confirm and close
        // buttons get it in onCreateView.
        switch (v.getId()) {
            case R.id.zero_button:
                appendDigit("0");
                break;
            case R.id.one_button:
                appendDigit("1");
                break;
            case R.id.two_button:
                appendDigit("2");
                break;
            case R.id.three_button:
                appendDigit("3");
                break;
            case R.id.four_button:
                appendDigit("4");
                break;
            case R.id.five_button:
                appendDigit("5");
                break;
            case R.id.six_button:
                appendDigit("6");
                break;
            case R.id.seven_button:
                appendDigit("7");
                break;
            case R.id.eight_button:
                appendDigit("8");
                break;
            case R.id.nine_button:
                appendDigit("9");
                break;
            case R.id.backspace_button:
                removeLastDigit();
                break;
            case R.id.confirm_fab:
                // Confirm is ignored while the time is still "0h 00m". An empty or whitespace-only
                // title shows an error; otherwise the screen closes with validation requested.
                if (!TextUtils.equals(time, "0h 00m")) {
                    final String title = titleInput.getText().toString().trim();
                    if (TextUtils.isEmpty(title)) {
                        // show error
                        showTitleError(getString(R.string.timer_modal_title_error));
                    } else {
                        animateCircularReveal(true, v);
                    }
                }
                break;
            case R.id.close_button:
                // Closing passes validate = false, so the listener is told not to validate.
                animateCircularReveal(false, v);
                break;
        }
    }

    private void setupKeypad() {
        TextView zeroView = (TextView) rootView.findViewById(R.id.zero_button);
        TextView oneView = (TextView) rootView.findViewById(R.id.one_button);
        TextView twoView = (TextView) rootView.findViewById(R.id.two_button);
        TextView threeView = (TextView) rootView.findViewById(R.id.three_button);
        TextView fourView = (TextView) rootView.findViewById(R.id.four_button);
        TextView fiveView = (TextView) rootView.findViewById(R.id.five_button);
        TextView sixView = (TextView) rootView.findViewById(R.id.six_button);
        TextView sevenView = (TextView) rootView.findViewById(R.id.seven_button);
        TextView eightView = (TextView) rootView.findViewById(R.id.eight_button);
        TextView nineView = (TextView) rootView.findViewById(R.id.nine_button);
        ImageView backspaceView = (ImageView) rootView.findViewById(R.id.backspace_button);

        // Only the ten digit keys get the alternate background; the backspace key is left as it
        // is.
        ViewStyles.setAlternateSelectableBackground(zeroView);
        ViewStyles.setAlternateSelectableBackground(oneView);
        ViewStyles.setAlternateSelectableBackground(twoView);
        ViewStyles.setAlternateSelectableBackground(threeView);
        ViewStyles.setAlternateSelectableBackground(fourView);
        ViewStyles.setAlternateSelectableBackground(fiveView);
        ViewStyles.setAlternateSelectableBackground(sixView);
        ViewStyles.setAlternateSelectableBackground(sevenView);
        ViewStyles.setAlternateSelectableBackground(eightView);
        ViewStyles.setAlternateSelectableBackground(nineView);

        zeroView.setOnClickListener(this);
        oneView.setOnClickListener(this);
        twoView.setOnClickListener(this);
        threeView.setOnClickListener(this);
        fourView.setOnClickListener(this);
        fiveView.setOnClickListener(this);
        sixView.setOnClickListener(this);
        sevenView.setOnClickListener(this);
        eightView.setOnClickListener(this);
        nineView.setOnClickListener(this);
        backspaceView.setOnClickListener(this);
    }

    private void appendDigit(String value) {
        showKeyboard();
        // A leading zero is ignored, so pressing 0 first does nothing, and input stops after 3
        // digits.
        final boolean isZero = insertedItems.isEmpty() && TextUtils.equals(value, "0");
        if (!isZero && insertedItems.size() != 3) {
            // The new digit goes to index 0, so index 0 always holds the minute units.
            insertedItems.add(0, value);
            updateTimeText();
            updateConfirmButton();
        }
    }

    final void showKeyboard() {
        timeView.requestFocus();
        KeyboardUtils.showKeyboard(getActivity(), titleInput);
    }

    private void removeLastDigit() {
        if (!insertedItems.isEmpty()) {
            // Removes the most recent digit; the older digits shift back to lower positions.
            insertedItems.remove(0);
            updateTimeText();
            updateConfirmButton();
        }
    }

    private void updateTimeText() {
        // Worked example: pressing 1, 3, 0 gives the list ["0","3","1"]. Index 0 goes to position
        // 4, index 1 to position 3 and index 2 to position 0, giving "1h 30m". Pressing 9 then 5
        // gives "0h 95m", because minutes are not capped here.
        final StringBuilder sb = new StringBuilder(time);
        final int size = insertedItems.size();
        for (int i = 0; i < size; i++) {
            final char digit = insertedItems.get(i).charAt(0);
            switch (i) {
                case 0:
                    sb.setCharAt(4, digit);
                    break;
                case 1:
                    sb.setCharAt(3, digit);
                    break;
                default:
                    sb.setCharAt(0, digit);
                    break;
            }
        }

        // Zeroes the positions the list no longer covers. Backspacing "1h 30m" leaves ["3","1"],
        // which rewrites to "0h 13m" rather than keeping the old hour digit.
        switch (size) {
            case 0:
                sb.setCharAt(0, '0');
                sb.setCharAt(3, '0');
                sb.setCharAt(4, '0');
                break;
            case 1:
                sb.setCharAt(0, '0');
                sb.setCharAt(3, '0');
                break;
            case 2:
                sb.setCharAt(0, '0');
                break;
        }

        time = sb.toString();
        updateTimeDisplay();
    }

    private void updateTimeDisplay() {
        final Spannable str = new SpannableString(time);
        // Shrinks the 'h' at index 1 and the 'm' at index 5 to 40% size; the span end is
        // exclusive.
        str.setSpan(new RelativeSizeSpan(0.4f), 1, 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        str.setSpan(new RelativeSizeSpan(0.4f), 5, 6, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        timeView.setText(str);
        updateBackgroundColor();
    }

    private void updateConfirmButton() {
        // Without digits the button loses its click listener and shrinks to scale 0; with digits
        // it regains the listener and grows back to 1.
        if (insertedItems == null || insertedItems.isEmpty()) {
            // hide fab
            confirmButton.setOnClickListener(null);
            animateConfirmButton(0f);
        } else {
            confirmButton.setOnClickListener(this);
            // show fab
            animateConfirmButton(1f);
        }
    }

    private void animateConfirmButton(float v) {
        final ViewPropertyAnimator animator = ViewPropertyAnimator.animate(confirmButton);
        // Both axes animate over 100 ms.
        animator.scaleX(v).setDuration(100);
        animator.scaleY(v).setDuration(100);
    }

    private void setupTitleInput() {
        titleInput.addTextChangedListener(new TimerSetTextWatcher(this));
        titleInput.setOnEditorActionListener(new TimerSetEditorActionListener(this));
        // Tints the field's background with button_light; showTitleError later swaps this tint for
        // the error colour and back.
        final Drawable background = titleInput.getBackground();
        background.setColorFilter(
          ContextCompat.getColor(getContext(), R.color.button_light),
          PorterDuff.Mode.SRC_ATOP);
    }

    private void setupCheckBox() {
        // The listener is attached only for recipe timers, the same condition that shows the
        // checkbox container.
        if (isForRecipe) {
            final TimerSetCheckedListener listener = new TimerSetCheckedListener(this);
            checkBox.setOnCheckedChangeListener(listener);
        }
    }

    final void showTitleError(String error) {
        // A non-empty argument shows the title error message and the accent tint; null or empty
        // clears the error and restores button_light.
        final boolean hasError = !TextUtils.isEmpty(error);
        titleLayout.setError(hasError ? getString(R.string.timer_modal_title_error) : null);

        final int color = hasError ? ContextCompat.getColor(getActivity(), R.color.primary_accent) :
          ContextCompat.getColor(getActivity(), R.color.button_light);
        final Drawable background = titleInput.getBackground();
        background.setColorFilter(color, PorterDuff.Mode.SRC_ATOP);
    }

    private void updateBackgroundColor() {
        // The time area uses the affirmative colour while no digits are entered and button_light
        // once any digit is entered.
        final int color = insertedItems.isEmpty() ?
          ContextCompat.getColor(getActivity(), R.color.affirmative) :
          ContextCompat.getColor(getActivity(), R.color.button_light);
        timeBackground.setBackgroundColor(color);
    }

    /**
     * Carries minutes of 60 or more into the hour: "0h 95m" gives mm 95, then hh 1 and mm 35,
     * producing "1h 35m". Minutes under 60 leave time unchanged.
     */
    final void normalizeTime() {
        int mm = Integer.valueOf(time.substring(3, 5));
        if (mm >= 60) {
            final String prevHH = time.substring(0, 1);
            int hh = Integer.valueOf(prevHH);
            hh++;
            mm -= 60;
            String newMm = String.valueOf(mm);
            // Pads single-digit minutes, so a remainder of 5 becomes "05".
            if (newMm.length() == 1) {
                newMm = "0" + newMm;
            }
            time = String.valueOf(hh) + "h " + newMm + "m";
        }
    }

    private void animateEnter() {
        final int[] rootViewSize = DisplayUtils.getScreenSize(getActivity());
        final int radius = rootViewSize[1];
        // Grows the view from the point passed to newInstance, with 0 and screenSize[1] as the
        // size arguments.
        CircularRevealHelper.show(rootView, locationX, locationY, 0, radius);
    }

    private void animateCircularReveal(boolean validate, View clickedView) {
        final int[] rootViewSize = DisplayUtils.getScreenSize(getActivity());
        final int radius = rootViewSize[1];
        final int centerX;
        final int centerY;
        // A null view, as passed by isSatisfied, centres the reveal at x 0 and y = screenSize[1].
        if (clickedView == null) {
            final int point = DisplayUtils.getScreenSize(getActivity())[1];
            centerX = 0;
            centerY = point;
        } else {
            final int[] buttonPos = new int[2];
            clickedView.getLocationOnScreen(buttonPos);
            final int buttonWidth = clickedView.getWidth();
            final int buttonHeight = clickedView.getHeight();
            // Otherwise the reveal is centred on the tapped view, in screen coordinates.
            centerX = buttonPos[0] + buttonWidth / 2;
            centerY = buttonPos[1] + buttonHeight / 2;
        }

        final AnimatorListenerAdapter listener = createListener(validate);

        CircularRevealHelper.hide(
          rootView,
          centerX,
          centerY,
          radius,
          0,
          listener);
    }

    private AnimatorListenerAdapter createListener(boolean validate) {
        return new TimerSetAnimationListener(this, validate);
    }

    @Override
    public boolean isSatisfied() {
        // Starts the closing reveal without validation and returns true at once, before the
        // animation ends.
        animateCircularReveal(false, null);
        return true;
    }
}
