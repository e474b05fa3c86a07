/*
 * Applies the app's own text colours to a standard check box preference row. The framework calls
 * onBindView each time the row's view is bound, so the colours are set again on every bind, after
 * the superclass has filled in the title, summary and checked state.
 */
package com.talvevo.recipes.old_ui.old_preferences;

import android.content.Context;
import android.preference.CheckBoxPreference;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.talvevo.recipes.R;

public class StyledCheckBoxPreference extends CheckBoxPreference {

    public StyledCheckBoxPreference(Context context) {
        super(context);
    }

    public StyledCheckBoxPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public StyledCheckBoxPreference(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void onBindView(View view) {
        super.onBindView(view);

        TextView titleTextView = (TextView) view.findViewById(android.R.id.title);
        TextView summaryTextView = (TextView) view.findViewById(android.R.id.summary);

        // Each colour is a single fixed value, so the title and summary keep these colours whether
        // or not the row is enabled.
        titleTextView.setTextColor(ContextCompat.getColor(getContext(), R.color.body_text_1));
        summaryTextView.setTextColor(ContextCompat.getColor(getContext(), R.color.body_text_3));
    }
}
