/*
 * A checkbox preference that swaps its widget area for the preference_widget_switch layout in
 * every constructor and, at bind time, recolors its title and summary text like the other styled
 * preferences.
 */
package com.talvevo.recipes.ui.preferences;

import android.content.Context;
import android.preference.CheckBoxPreference;
import android.support.v4.content.a_2;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.talvevo.recipes.R;

public class StyledSwitchPreference extends CheckBoxPreference {

    public StyledSwitchPreference(Context context) {
        super(context);
        initWidgetLayout();
    }

    public StyledSwitchPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
        initWidgetLayout();
    }

    public StyledSwitchPreference(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initWidgetLayout();
    }

    private void initWidgetLayout() {
        // Set in the constructors so the layout is in place before the row is first inflated and
        // bound; the checked state itself still comes from CheckBoxPreference.
        setWidgetLayoutResource(R.layout.preference_widget_switch);
    }

    @Override
    public void onBindView(View view) {
        super.onBindView(view);
        TextView title = (TextView) view.findViewById(android.R.id.title);
        TextView summary = (TextView) view.findViewById(android.R.id.summary);
        title.setTextColor(a_2.b(getContext(), R.color.primary_text));
        summary.setTextColor(a_2.b(getContext(), R.color.secondary_text));
    }
}
