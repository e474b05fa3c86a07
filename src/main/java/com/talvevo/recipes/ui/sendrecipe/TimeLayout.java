/*
 * Compound view with two rows, preparation time and cooking time, each with a text and a clear
 * icon. Tapping a row passes that row's displayed text to the registered TimeSelectionListener.
 * Tapping a clear icon empties that time locally without notifying anyone. setTime and setTimes
 * store values from outside. Every write goes through updateField, which picks the placeholder,
 * text colour and clear-icon visibility from the value.
 */
package com.talvevo.recipes.ui.sendrecipe;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talvevo.recipes.R;
import com.talvevo.recipes.fragments.dialogs.TimeType;
import com.talvevo.recipes.ui2.TimeUtils;

public class TimeLayout extends LinearLayout implements View.OnClickListener {

    private TextView preparationText;
    private ImageView preparationClear;
    private TextView cookingText;
    private ImageView cookingClear;
    private TimeSelectionListener listener;

    /**
     * Both stay null until setTimes, setTime or a clear tap assigns them, even though the display
     * already shows the placeholder from construction.
     */
    private String preparationTime;
    private String cookingTime;

    public TimeLayout(Context context) {
        super(context);
        initView(context);
    }

    public TimeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public TimeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        LayoutInflater inflater = LayoutInflater.from(context);
        // Inflated without a parent, so the XML root's layout params are dropped; explicit
        // MATCH_PARENT width and WRAP_CONTENT height are set before addView.
        View rootView = inflater.inflate(R.layout.view_time, null);
        rootView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        ViewGroup preparationLayout = (ViewGroup) rootView.findViewById(R.id.preparation_layout);
        preparationText = (TextView) rootView.findViewById(R.id.text_preparation);
        preparationClear = (ImageView) rootView.findViewById(R.id.clear_preparation);
        ViewGroup cookingLayout = (ViewGroup) rootView.findViewById(R.id.cooking_layout);
        cookingText = (TextView) rootView.findViewById(R.id.text_cooking);
        cookingClear = (ImageView) rootView.findViewById(R.id.clear_cooking);

        // This view is the click handler for all four targets, and onClick tells them apart by
        // view id.
        preparationLayout.setOnClickListener(this);
        preparationClear.setOnClickListener(this);
        cookingLayout.setOnClickListener(this);
        cookingClear.setOnClickListener(this);

        addView(rootView);

        // Shows the placeholder from the start without assigning the stored time fields.
        updateField(preparationText, preparationClear, "");
        updateField(cookingText, cookingClear, "");
    }

    public void setListener(TimeSelectionListener listener) {
        this.listener = listener;
    }

    public void clearListener() {
        listener = null;
    }

    public void setTimes(String preparation, String cooking) {
        preparationTime = preparation;
        cookingTime = cooking;
        updateField(preparationText, preparationClear, preparationTime);
        updateField(cookingText, cookingClear, cookingTime);
    }

    public String getPreparationTime() {
        return preparationTime;
    }

    public String getCookingTime() {
        return cookingTime;
    }

    /**
     * Updates only the field matching the type; any other TimeType leaves both times and the
     * display unchanged.
     */
    public void setTime(TimeType type, String time) {
        switch (type) {
            case PREPARATION_TIME:
                preparationTime = time;
                updateField(preparationText, preparationClear, time);
                break;
            case COOKING_TIME:
                cookingTime = time;
                updateField(cookingText, cookingClear, time);
                break;
            default:
                // nop
                break;
        }
    }

    public void focusPreparation() {
        preparationText.requestFocus();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.preparation_layout:
                // Sends the shown text, not preparationTime. When no time is set, this is the
                // not-specified placeholder; otherwise it is the value after stripZeroHours, so it
                // can differ from the stored string.
                String preparationVal = preparationText.getText().toString().trim();
                notifyListener(TimeType.PREPARATION_TIME, preparationVal);
                break;
            case R.id.clear_preparation:
                // Stores an empty string rather than null and refreshes the row, which brings back
                // the placeholder and hides the icon.
                preparationTime = "";
                updateField(preparationText, preparationClear, preparationTime);
                break;
            case R.id.cooking_layout:
                String cookingVal = cookingText.getText().toString().trim();
                notifyListener(TimeType.COOKING_TIME, cookingVal);
                break;
            case R.id.clear_cooking:
                cookingTime = "";
                updateField(cookingText, cookingClear, cookingTime);
                break;
            default:
                // nop
                break;
        }
    }

    // Shows the "not specified" placeholder and hides the clear button when no time is set
    private void updateField(TextView text, ImageView clear, String value) {
        // A value equal to the placeholder text also counts as empty. If the placeholder that
        // onClick sends out is passed back in, the row keeps its empty look.
        boolean isEmpty = TextUtils.isEmpty(value) || TextUtils.equals(value, getResources().getString(R.string.not_specified));
        int color = isEmpty
                ? ContextCompat.getColor(getContext(), R.color.dark_grey)
                : ContextCompat.getColor(getContext(), R.color.black_translucent);

        // INVISIBLE rather than GONE keeps the icon's space, so the row doesn't reflow when a time
        // appears or is cleared.
        clear.setVisibility(isEmpty ? INVISIBLE : VISIBLE);
        text.setTextColor(color);

        if (isEmpty) {
            text.setText(getResources().getString(R.string.not_specified));
        } else {
            text.setText(TimeUtils.stripZeroHours(value));
        }
    }

    /**
     * Does nothing when no listener was set or after clearListener.
     */
    private void notifyListener(TimeType type, String currentValue) {
        if (listener != null) {
            listener.onTimeSelected(type, currentValue);
        }
    }
}
