/*
 * Full-screen timer setup screen: the user taps digit keys to build a time of up to three digits,
 * shown as "Hh MMm", and types a timer name or copies the recipe's name, then confirms or
 * dismisses. Digits are kept newest-first in insertedItems, and each change goes through
 * formatTime into the time string; updateTimerDisplay and updateFabState then refresh the text,
 * divider colour and add button. The screen opens with a circular reveal from the caller's point
 * and closes with an unreveal. Only when that animation ends is the time normalised and handed to
 * the TimerSetListener picked in onAttach. Arguments must come from newInstance, and typed state
 * survives recreation through onSaveInstanceState.
 */
package com.talvevo.recipes.old_fragments;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.design.widget.TextInputLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewCompat;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.RelativeSizeSpan;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.talvevo.recipes.R;
import com.talvevo.recipes.callbacks.FlagProvider;
import com.talvevo.recipes.common.annotations.TrackedScreen;
import com.talvevo.recipes.common.ui.listener.EmptyTextWatcher;
import com.talvevo.recipes.data.model.Recipe;
import com.talvevo.recipes.old_utils.KeyboardUtils;
import com.talvevo.recipes.old_utils.ScreenUtils;
import com.talvevo.recipes.old_utils.ViewUtils;
import com.talvevo.recipes.colors.RevealAnimations;

import java.util.ArrayList;
import java.util.List;

/**
 * The FlagProvider hook isEnabled starts the dismiss animation, and onClick handles the back
 * arrow, add button, digit keys and delete key.
 */
@TrackedScreen(name = "FragmentTimerSet")
public class TimerSetFragment extends BaseFragment implements View.OnClickListener, FlagProvider {

    public static final String TAG = "TimerSetFragment";

    /**
     * Saved-state keys for the typed digits, name, checkbox and time; the recipe and location keys
     * below are argument keys filled by newInstance.
     */
    private static final String KEY_INSERTED_ITEMS = "KEY_INSERTED_ITEMS";
    private static final String KEY_INSERTED_TITLE = "KEY_INSERTED_TITLE";
    private static final String KEY_CHECKBOX_CHECKED = "KEY_CHECKBOX_CHECKED";
    private static final String KEY_TIME = "KEY_TIME";
    private static final String KEY_IS_FOR_RECIPE = "KEY_IS_FOR_RECIPE";
    private static final String KEY_RECIPE = "KEY_RECIPE";
    private static final String KEY_LOCATION_X = "KEY_LOCATION_X";
    private static final String KEY_LOCATION_Y = "KEY_LOCATION_Y";

    private View rootView;
    @BindView(R.id.ll_fake_toolbar) ViewGroup fakeToolbar;
    @BindView(R.id.iv_back_arrow) ImageView ivBackArrow;
    @BindView(R.id.fab_add_timer) FloatingActionButton fabAddTimer;
    @BindView(R.id.tv_dialog_set_time_timer) TextView tvTimer;
    @BindView(R.id.v_dialog_set_time_divider) View divider;
    @BindView(R.id.til_timer_name) TextInputLayout tilName;
    EditText nameEditText;
    @BindView(R.id.cb_keep_recipe_name) CheckBox cbKeepRecipe;
    @BindView(R.id.ll_recipe_checkbox_container) ViewGroup vgRecipeCheckboxContainer;
    @BindView(R.id.tv_dialog_set_time_0) TextView tvDigit0;
    @BindView(R.id.tv_dialog_set_time_1) TextView tvDigit1;
    @BindView(R.id.tv_dialog_set_time_2) TextView tvDigit2;
    @BindView(R.id.tv_dialog_set_time_3) TextView tvDigit3;
    @BindView(R.id.tv_dialog_set_time_4) TextView tvDigit4;
    @BindView(R.id.tv_dialog_set_time_5) TextView tvDigit5;
    @BindView(R.id.tv_dialog_set_time_6) TextView tvDigit6;
    @BindView(R.id.tv_dialog_set_time_7) TextView tvDigit7;
    @BindView(R.id.tv_dialog_set_time_8) TextView tvDigit8;
    @BindView(R.id.tv_dialog_set_time_9) TextView tvDigit9;
    @BindView(R.id.iv_dialog_set_time_delete_character) ImageView ivDeleteChar;
    /**
     * Centre of the view that opened the screen, used as the origin of the opening reveal.
     */
    private int locationX = 0;
    private int locationY = 0;
    /**
     * Always six characters shaped like "0h 00m": index 0 holds the hour digit and indices 3 and 4
     * the minutes, and formatTime writes into those slots by position.
     */
    private String time;
    /**
     * Typed digits, newest first and at most three; index 0 is the last key pressed, so the delete
     * key removes the latest digit.
     */
    private List<String> insertedItems;

    private boolean forRecipe;
    Recipe recipe;

    private TimerSetListener listener;
    /**
     * Set while a dismissal started by isEnabled is running, so repeated calls do not restart it;
     * cleared when the animation ends with a listener present.
     */
    private boolean closing;

    /**
     * Shows the empty-name error as soon as the field is cleared and removes it once any text is
     * present.
     */
    private EmptyTextWatcher nameWatcher = new EmptyTextWatcher() {
        @Override
        public void afterTextChanged(Editable s) {
            String error = TextUtils.isEmpty(s.toString()) ? getString(R.string.timer_name_empty_error) : null;
            updateNameError(error);
        }
    };

    public interface TimerSetListener {
        /**
         * Called when the set-timer screen has closed.
         *
         * @param swipeUp true if the timer was confirmed with the add button, false if the screen was dismissed
         * @param time the set time, formatted like "1h 30m"
         * @param timerTitle the entered timer name, empty if the view was already destroyed
         */
        void onTimerSetFinished(boolean swipeUp, String time, String timerTitle);
    }

    /**
     * Creates new instance of this fragment
     * @param forRecipe whether to show the recipe name checkbox
     * @param recipe recipe whose name can be taken as the timer name
     * @param locationX x coordinate of the center of the view that triggered the dialog (to know where to start reveal animation)
     * @param locationY y coordinate of the center of the view that triggered the dialog (to know where to start reveal animation)
     * @return created fragment
     */
    public static Fragment newInstance(boolean forRecipe, Recipe recipe, int locationX, int locationY) {
        Fragment fragment = new TimerSetFragment();
        Bundle args = new Bundle();
        args.putBoolean(KEY_IS_FOR_RECIPE, forRecipe);
        args.putParcelable(KEY_RECIPE, recipe);
        args.putInt(KEY_LOCATION_X, locationX);
        args.putInt(KEY_LOCATION_Y, locationY);
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        // A nested fragment reports to its parent fragment, otherwise to the host activity; the
        // cast throws ClassCastException if that object does not implement TimerSetListener.
        Fragment parent = getParentFragment();
        if (parent == null) {
            listener = (TimerSetListener) context;
        } else {
            listener = (TimerSetListener) parent;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Relies on the arguments set by newInstance; without them getArguments returns null and
        // the reads below throw.
        Bundle args = getArguments();
        forRecipe = args.getBoolean(KEY_IS_FOR_RECIPE);
        recipe = args.getParcelable(KEY_RECIPE);
        locationX = args.getInt(KEY_LOCATION_X);
        locationY = args.getInt(KEY_LOCATION_Y);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_set_timer, container, false);
        bindViews(this, rootView);

        tilName.setErrorEnabled(true);
        // The edit text is taken from the TextInputLayout rather than bound, so it is set here and
        // nulled in onDestroyView.
        nameEditText = tilName.getEditText();
        ivBackArrow.setColorFilter(ContextCompat.getColor(getActivity(), R.color.body_text_2), PorterDuff.Mode.SRC_ATOP);
        vgRecipeCheckboxContainer.setVisibility(forRecipe ? View.VISIBLE : View.GONE);

        ivBackArrow.setOnClickListener(this);
        fabAddTimer.setOnClickListener(this);
        ViewUtils.setSelectableTimerBackground(tvDigit0);
        ViewUtils.setSelectableTimerBackground(tvDigit1);
        ViewUtils.setSelectableTimerBackground(tvDigit2);
        ViewUtils.setSelectableTimerBackground(tvDigit3);
        ViewUtils.setSelectableTimerBackground(tvDigit4);
        ViewUtils.setSelectableTimerBackground(tvDigit5);
        ViewUtils.setSelectableTimerBackground(tvDigit6);
        ViewUtils.setSelectableTimerBackground(tvDigit7);
        ViewUtils.setSelectableTimerBackground(tvDigit8);
        ViewUtils.setSelectableTimerBackground(tvDigit9);

        tvDigit0.setOnClickListener(this);
        tvDigit1.setOnClickListener(this);
        tvDigit2.setOnClickListener(this);
        tvDigit3.setOnClickListener(this);
        tvDigit4.setOnClickListener(this);
        tvDigit5.setOnClickListener(this);
        tvDigit6.setOnClickListener(this);
        tvDigit7.setOnClickListener(this);
        tvDigit8.setOnClickListener(this);
        tvDigit9.setOnClickListener(this);
        ivDeleteChar.setOnClickListener(this);

        //top margin of the status bar height
        ((LinearLayout.LayoutParams)fakeToolbar.getLayoutParams()).setMargins(0, ScreenUtils.getStatusBarHeight(getActivity()), 0, 0);

        // A fresh screen starts with no digits and "0h 00m". On recreation the digits, time, name
        // and checkbox are restored, and the name field stays disabled while the recipe name is in
        // use.
        if (savedInstanceState == null) {
            insertedItems = new ArrayList<>();
            time = "0h 00m";
            cbKeepRecipe.setChecked(false);
        } else {
            ArrayList<String> restoredItems = savedInstanceState.getStringArrayList(KEY_INSERTED_ITEMS);
            // Falls back to an empty list when no digits were saved, since later code calls
            // isEmpty and add on it.
            insertedItems = restoredItems != null ? restoredItems : new ArrayList<String>();
            time = savedInstanceState.getString(KEY_TIME, "0h 00m");

            String insertedTitle = savedInstanceState.getString(KEY_INSERTED_TITLE);
            boolean checkboxChecked = savedInstanceState.getBoolean(KEY_CHECKBOX_CHECKED);

            nameEditText.setText(insertedTitle);
            cbKeepRecipe.setChecked(checkboxChecked);
            nameEditText.setEnabled(!checkboxChecked);
        }

        updateTimerDisplay();
        updateFabState();

        // The watcher and the checkbox listener are attached only after restoring. Restoring the
        // name therefore does not trigger the error, and restoring the checkbox does not overwrite
        // the restored name.
        nameEditText.addTextChangedListener(nameWatcher);

        nameEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    hideKeyboard();
                }
                // Returning false lets the default handling of the IME action still run after the
                // keyboard is hidden.
                return false;
            }
        });

        nameEditText.getBackground().setColorFilter(ContextCompat.getColor(getContext(), R.color.timers_purple_primary_color), PorterDuff.Mode.SRC_ATOP);

        // Checking the box copies the recipe name into the field and locks it. Unchecking clears
        // and unlocks it, and the name watcher then shows the empty-name error.
        if (forRecipe) {
            cbKeepRecipe.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (isChecked) {
                        nameEditText.setText(recipe.name);
                        nameEditText.setSelection(0);
                        hideKeyboard();
                    } else {
                        nameEditText.setText("");
                    }
                    nameEditText.setEnabled(!isChecked);
                }
            });
        }

        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Only the first creation plays the reveal from the caller's point, with the screen height
        // as radius; after recreation the root is simply made visible.
        if (savedInstanceState == null) {
            int screenHeight = ScreenUtils.getScreenSize(getActivity())[1];
            RevealAnimations.revealView(rootView, locationX, locationY, screenHeight);
        } else {
            rootView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        // Nothing is saved when tvTimer is null, since tvTimer, nameEditText and the checkbox are
        // all read below.
        if (tvTimer == null) {
            return;
        }

        // Reads the time back from the display, which holds the same characters as the time field.
        time = tvTimer.getText().toString();
        String insertedTitle = nameEditText.getText().toString().trim();

        outState.putString(KEY_TIME, time);
        outState.putStringArrayList(KEY_INSERTED_ITEMS, (ArrayList<String>) insertedItems);
        outState.putString(KEY_INSERTED_TITLE, insertedTitle);
        outState.putBoolean(KEY_CHECKBOX_CHECKED, cbKeepRecipe.isChecked());
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // Drops view references and the name listeners; onAnimationEnd checks nameEditText for
        // null to detect this state.
        rootView = null;
        nameEditText.removeTextChangedListener(nameWatcher);
        nameEditText.setOnEditorActionListener(null);
        nameEditText = null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Cleared so a close animation ending after destruction makes no callback.
        listener = null;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back_arrow:
                animateReveal(false, v);
                break;
            case R.id.fab_add_timer:
                // The add button does nothing for a zero time. With a blank name it shows the
                // error; otherwise it closes with swipeUp true, starting from the button's centre.
                if (!TextUtils.equals(time, "0h 00m")) {
                    String currentTimerName = nameEditText.getText().toString().trim();
                    if (TextUtils.isEmpty(currentTimerName)) {
                        updateNameError(getString(R.string.timer_name_empty_error));
                    } else {
                        animateReveal(true, v);
                    }
                }
                break;
            case R.id.tv_dialog_set_time_0:
                addDigit("0");
                break;
            case R.id.tv_dialog_set_time_1:
                addDigit("1");
                break;
            case R.id.tv_dialog_set_time_2:
                addDigit("2");
                break;
            case R.id.tv_dialog_set_time_3:
                addDigit("3");
                break;
            case R.id.tv_dialog_set_time_4:
                addDigit("4");
                break;
            case R.id.tv_dialog_set_time_5:
                addDigit("5");
                break;
            case R.id.tv_dialog_set_time_6:
                addDigit("6");
                break;
            case R.id.tv_dialog_set_time_7:
                addDigit("7");
                break;
            case R.id.tv_dialog_set_time_8:
                addDigit("8");
                break;
            case R.id.tv_dialog_set_time_9:
                addDigit("9");
                break;
            case R.id.iv_dialog_set_time_delete_character:
                // Removes the newest digit: for example [0, 3, 1] ("1h 30m") becomes [3, 1], which
                // formatTime turns into "0h 13m". An empty list is left as is.
                if (!insertedItems.isEmpty()) {
                    insertedItems.remove(0);
                    formatTime();
                    updateFabState();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Puts a key press at the front of insertedItems. A leading zero is ignored and a fourth digit
     * is dropped, so at most three digits are ever stored.
     */
    private void addDigit(String digit) {
        hideKeyboard();
        if (insertedItems.isEmpty()) {
            // Special case - adding 0 as first number
            if (TextUtils.equals(digit, "0")) {
                return;
            }
        }
        if (insertedItems.size() == 3) {
            return;
        }

        insertedItems.add(0, digit);
        formatTime();
        updateFabState();
    }

    /**
     * Moves focus to the timer text so the name field loses it, then hides the soft keyboard.
     */
    void hideKeyboard() {
        tvTimer.requestFocus();
        KeyboardUtils.hideKeyboard(getActivity(), nameEditText);
    }

    /**
     * Puts the entered digits into the time string, for example: typed 1, 3, 0 -> 1h 30m
     */
    private void formatTime() {
        // Starts from the current string so 'h', the space and 'm' stay in place; only indices 0,
        // 3 and 4 are overwritten.
        StringBuilder stringBuilder = new StringBuilder(time);
        int itemCount = insertedItems.size(); // Cache size to not get it from list each loop
        // Each digit goes to the slot for its age: newest to minute units (4), next to minute tens
        // (3), oldest to hours (0). Typing 1, 3, 0 gives [0, 3, 1] and "1h 30m".
        for (int i = 0; i < itemCount; i++) {
            char digit = insertedItems.get(i).charAt(0);
            switch (i) {
                case 0:
                    stringBuilder.setCharAt(4, digit);
                    break;
                case 1:
                    stringBuilder.setCharAt(3, digit);
                    break;
                default:
                    stringBuilder.setCharAt(0, digit);
            }
        }

        // Slots with no digit are reset to '0', which clears leftovers after a deletion; a single
        // digit 5 gives "0h 05m".
        switch (itemCount) {
            case 0:
                stringBuilder.setCharAt(0, '0');
                stringBuilder.setCharAt(3, '0');
                stringBuilder.setCharAt(4, '0');
                break;
            case 1:
                stringBuilder.setCharAt(0, '0');
                stringBuilder.setCharAt(3, '0');
                break;
            case 2:
                stringBuilder.setCharAt(0, '0');
                break;
            default:
                break;
        }

        time = stringBuilder.toString();
        updateTimerDisplay();
    }

    private void updateTimerDisplay() {
        // Skips redrawing if time is null or empty.
        if (TextUtils.isEmpty(time)) return;

        // Shrinks the 'h' at index 1 and the 'm' at index 5 to 40% of the text size so the digits
        // dominate.
        Spannable text = new SpannableString(time);
        text.setSpan(new RelativeSizeSpan(0.4f), 1, 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        text.setSpan(new RelativeSizeSpan(0.4f), 5, 6, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvTimer.setText(text);

        updateDividerColor();
    }

    /**
     * With no digits the add button scales to zero and loses its click listener, so it cannot be
     * pressed; the first digit brings both back.
     */
    private void updateFabState() {
        if (insertedItems == null || insertedItems.isEmpty()) {
            fabAddTimer.setOnClickListener(null);
            animateFabScale(0.0f);
        } else {
            fabAddTimer.setOnClickListener(this);
            animateFabScale(1.0f);
        }
    }

    private void animateFabScale(float scale) {
        // Starts a 100 ms scale animation on both axes of the add button.
        ViewCompat.animate(fabAddTimer).scaleX(scale).scaleY(scale).setDuration(100L);
    }

    /**
     * A non-empty error shows the empty-name message and tints the field's underline with the
     * primary colour; null clears the message and restores the purple tint.
     */
    private void updateNameError(String error) {
        FragmentActivity activity = getActivity();
        boolean showError = !TextUtils.isEmpty(error);
        tilName.setError(showError ? getString(R.string.timer_name_empty_error) : null);

        int textColor = showError
                ? ContextCompat.getColor(activity, R.color.color_primary)
                : ContextCompat.getColor(activity, R.color.timers_purple_primary_color);
        nameEditText.getBackground().setColorFilter(textColor, PorterDuff.Mode.SRC_ATOP);
    }

    private void updateDividerColor() {
        FragmentActivity activity = getActivity();
        // The divider is greyed out while no digits have been typed.
        int color = insertedItems.isEmpty()
                ? ContextCompat.getColor(activity, R.color.body_text_disabled)
                : ContextCompat.getColor(activity, R.color.timers_purple_primary_color);

        divider.setBackgroundColor(color);
    }

    /**
     * Closes the screen with an unreveal centred on view, or on the bottom-left corner (x 0, y
     * screen height) when view is null, with the screen height as radius. The result is delivered
     * only when the animation ends.
     */
    private void animateReveal(final boolean swipeUp, View view) {
        int startingLocationX = 0;
        int startingLocationY;
        int finalRadius = ScreenUtils.getScreenSize(getActivity())[1];

        if (view == null) {
            startingLocationY = ScreenUtils.getScreenSize(getActivity())[1];
        } else {
            int[] startingLocation = new int[2];
            view.getLocationOnScreen(startingLocation);
            startingLocationX += startingLocation[0] + view.getWidth() / 2;
            startingLocationY = startingLocation[1] + view.getHeight() / 2;
        }

        AnimatorListenerAdapter listener = createAnimationListener(swipeUp);
        RevealAnimations.unrevealView(rootView, startingLocationX, startingLocationY, finalRadius, listener);
    }

    private AnimatorListenerAdapter createAnimationListener(final boolean swipeUp) {
        return new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // Does nothing once onDestroy has cleared the listener.
                if (listener == null) return;

                closing = false;
                // After onDestroyView the name can no longer be read, so an empty title is
                // reported and the time is passed on without the carry below.
                if (nameEditText == null) {
                    listener.onTimerSetFinished(swipeUp, time, "");
                    return;
                }

                String insertedName = nameEditText.getText().toString().trim();

                // Cobble hours and minutes
                int tempMinutes = Integer.valueOf(time.substring(3, 5));
                // Minutes of 60 or more carry into the hours: "1h 75m" becomes "2h 15m" and "0h
                // 99m" becomes "1h 39m". Two minute digits top out at 99, so one carry is enough;
                // hour 9 becomes "10h".
                if (tempMinutes >= 60) {
                    int hours = Integer.valueOf(time.substring(0, 1));
                    int tempHours = hours + 1;
                    String minutes = String.valueOf(tempMinutes - 60);
                    // Pads the minutes to two digits, e.g. 65 - 60 = 5 becomes "05".
                    if (minutes.length() == 1) {
                        minutes = "0" + minutes;
                    }
                    time = String.valueOf(tempHours) + "h " + minutes + "m";
                }

                // Keeps the root hidden after the unreveal, before the host is told the result.
                rootView.setVisibility(View.GONE);
                listener.onTimerSetFinished(swipeUp, time, insertedName);
            }
        };
    }

    /**
     * Starts the dismiss unreveal with swipeUp false from the bottom-left corner and returns true.
     * A call while already closing only returns true.
     */
    @Override
    public final boolean isEnabled() {
        if (closing) return true;
        closing = true;
        animateReveal(false, null);
        return true;
    }

}
