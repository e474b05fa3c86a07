/*
 * Provides two time fields, preparation and cooking, each with a tappable area and a clear icon.
 * Tapping an area does not edit anything here; it passes the field's type and its currently shown
 * text to the registered listener. Tapping a clear icon resets that field to the hint.
 * updateTimeView is the single place that decides how a field looks: hint text in the disabled
 * colour with the clear icon hidden, or the time text with the icon visible. It is public so
 * outside code can show a chosen time.
 */
package com.talvevo.recipes.old_ui.old_sendrecipe;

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
import com.talvevo.recipes.old_fragments.old_dialogs.SetTimeDialogFragment;
import com.talvevo.recipes.old_utils.TimeUtils;

public class TimeSelectorLayout extends LinearLayout implements View.OnClickListener {

    /**
     * type receives one of the SetTimeDialogFragment.TimeType values passed in onClick, telling
     * the receiver which field was tapped.
     */
    public interface TimeSelectionListener {
        public void onTimeSelected(int type, String time);
    }

    /**
     * May be null; taps on the time areas are then ignored.
     */
    public TimeSelectionListener listener;

    /**
     * Both start null. Within this class only the clear handlers assign them, always to an empty
     * string.
     */
    public String preparationTime;
    public String cookingTime;

    public TextView preparationText;
    public ImageView preparationClear;
    public TextView cookingText;
    public ImageView cookingClear;

    public TimeSelectorLayout(Context context) {
        super(context);

        initViews(context);
    }

    public TimeSelectorLayout(Context context, AttributeSet attrs) {
        super(context, attrs);

        initViews(context);
    }

    public TimeSelectorLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        initViews(context);
    }

    private void initViews(Context context) {
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        View view = layoutInflater.inflate(R.layout.view_send_time_item, null);
        view.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT,
                LayoutParams.WRAP_CONTENT));

        ViewGroup preparationContainer =
                (ViewGroup) view.findViewById(R.id.fl_preparation_container);
        preparationText =
                (TextView) view.findViewById(R.id.tv_fragment_send_recipe_preparation);
        preparationClear =
                (ImageView) view.findViewById(R.id.iv_fragment_send_recipe_preparation_clear);
        ViewGroup cookingContainer =
                (ViewGroup) view.findViewById(R.id.fl_cooking_container);
        cookingText =
                (TextView) view.findViewById(R.id.tv_fragment_send_recipe_cooking);
        cookingClear =
                (ImageView) view.findViewById(R.id.iv_fragment_send_recipe_cooking_clear);

        // This one listener handles all four views, and onClick tells them apart by view id.
        preparationContainer.setOnClickListener(this);
        preparationClear.setOnClickListener(this);
        cookingContainer.setOnClickListener(this);
        cookingClear.setOnClickListener(this);

        addView(view);

        // An empty string counts as unset, so both fields start by showing the hint, greyed out,
        // with no clear icon.
        updateTimeView(preparationText, preparationClear, "");
        updateTimeView(cookingText, cookingClear, "");
    }

    public String getPreparationTime() {
        return preparationTime;
    }

    public String getCookingTime() {
        return cookingTime;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.fl_preparation_container: {
                // The shown text is sent trimmed, so when no time is set the receiver gets the
                // hint string itself rather than an empty value.
                String textS = preparationText.getText().toString().trim();
                notifyTimeSet(SetTimeDialogFragment.TimeType.PREPARATION, textS);
                break;
            }
            case R.id.iv_fragment_send_recipe_preparation_clear: {
                // The field is reset to empty before redrawing, so getPreparationTime returns ""
                // after a clear.
                preparationTime = "";
                updateTimeView(preparationText, preparationClear, preparationTime);
                break;
            }
            case R.id.fl_cooking_container: {
                String textS = cookingText.getText().toString().trim();
                notifyTimeSet(SetTimeDialogFragment.TimeType.COOKING, textS);
                break;
            }
            case R.id.iv_fragment_send_recipe_cooking_clear: {
                cookingTime = "";
                updateTimeView(cookingText, cookingClear, cookingTime);
                break;
            }
        }
    }

    // Shows the hint in the disabled colour and hides the clear icon while no time is set
    public final void updateTimeView(TextView textView, ImageView clearImage, String text) {
        // Text equal to the hint counts as unset, the same as null or empty, so passing the shown
        // hint back in keeps the field in its default look.
        boolean defaultText = TextUtils.equals(text,
                getResources().getString(R.string.send_recipe_time_set_hint));
        boolean defaultValue = (TextUtils.isEmpty(text) || defaultText);

        int textColor = defaultValue?
                ContextCompat.getColor(getContext(), R.color.body_text_disabled) :
                ContextCompat.getColor(getContext(), R.color.body_text_2);
        // INVISIBLE rather than GONE keeps the icon's space in the layout, so the row does not
        // shift when a time is set or cleared.
        clearImage.setVisibility(defaultValue? View.INVISIBLE : View.VISIBLE);
        textView.setTextColor(textColor);
        if (defaultValue) {
            textView.setText(getResources().getString(R.string.send_recipe_time_set_hint));
        } else {
            // A real time is shown after TimeUtils.stripLeadingZeroHours, so the displayed text
            // can differ from the string passed in, and onClick later sends that displayed form to
            // the listener.
            textView.setText(TimeUtils.stripLeadingZeroHours(text));
        }
    }

    /**
     * Delivers the tap only when a listener is set; the fields and their display are left
     * unchanged here.
     */
    private void notifyTimeSet(int type, String time) {
        if (listener != null) {
            listener.onTimeSelected(type, time);
        }
    }
}
