/*
 * Colours a preference category header with the app's primary colour. The colour is set on the
 * title view after the superclass binds it, so it replaces whatever colour the theme gives
 * category headers.
 */
package com.talvevo.recipes.old_ui.old_preferences;

import android.content.Context;
import android.preference.PreferenceCategory;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.talvevo.recipes.R;

/**
 * Styled {@link PreferenceCategory}
 */
public class StyledPreferenceCategory extends PreferenceCategory {

    public StyledPreferenceCategory(Context context) {
        super(context);
    }

    public StyledPreferenceCategory(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public StyledPreferenceCategory(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onBindView(View view) {
        super.onBindView(view);

        // Only the title is looked up here. The view is cast and used directly, so the row layout
        // must contain a view with android.R.id.title.
        TextView titleView = (TextView) view.findViewById(android.R.id.title);
        titleView.setTextColor(ContextCompat.getColor(getContext(), R.color.color_primary));
    }
}
