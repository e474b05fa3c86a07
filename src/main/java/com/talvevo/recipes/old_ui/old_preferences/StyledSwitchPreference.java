/*
 * Gives a check box preference a different widget layout, named for a switch, and applies the same
 * fixed title and summary colours as the other styled rows. Checked-state handling is still done
 * by CheckBoxPreference; only the view that shows the state is swapped.
 */
package com.talvevo.recipes.old_ui.old_preferences;

import android.content.Context;
import android.preference.CheckBoxPreference;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.talvevo.recipes.R;

public class StyledSwitchPreference extends CheckBoxPreference {

    public StyledSwitchPreference(Context context) {
        super(context);

        // Each constructor sets the widget layout after the superclass constructor, so it
        // overrides any widget layout given in XML attributes.
        setWidgetLayoutResource(R.layout.view_preference_switch);
    }

    public StyledSwitchPreference(Context context, AttributeSet attrs) {
        super(context, attrs);

        setWidgetLayoutResource(R.layout.view_preference_switch);
    }

    public StyledSwitchPreference(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        setWidgetLayoutResource(R.layout.view_preference_switch);
    }

    @Override
    public void onBindView(View view) {
        // CheckBoxPreference looks up the checkable view by android.R.id.checkbox inside the
        // widget area, so the replacement layout needs that id for the checked state to appear.
        super.onBindView(view);

        TextView titleTextView = (TextView) view.findViewById(android.R.id.title);
        TextView summaryTextView = (TextView) view.findViewById(android.R.id.summary);

        titleTextView.setTextColor(ContextCompat.getColor(getContext(), R.color.body_text_1));
        summaryTextView.setTextColor(ContextCompat.getColor(getContext(), R.color.body_text_3));
    }
}
