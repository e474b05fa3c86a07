/*
 * Applies the same two text colours to a plain preference row that has no widget. The colours are
 * reapplied on every bind, so recycled row views also pick them up.
 */
package com.talvevo.recipes.old_ui.old_preferences;

import android.content.Context;
import android.preference.Preference;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.talvevo.recipes.R;

public class StyledPreference extends Preference {

    public StyledPreference(Context context) {
        super(context);
    }

    public StyledPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public StyledPreference(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void onBindView(View view) {
        // The superclass call has to come first because it fills in the title and summary text.
        // The colours are then set on top of what it produced.
        super.onBindView(view);

        TextView titleTextView = (TextView) view.findViewById(android.R.id.title);
        TextView summaryTextView = (TextView) view.findViewById(android.R.id.summary);

        // The title gets the primary body colour and the summary gets a lighter one, each as a
        // single value that does not change between enabled and disabled.
        titleTextView.setTextColor(ContextCompat.getColor(getContext(), R.color.body_text_1));
        summaryTextView.setTextColor(ContextCompat.getColor(getContext(), R.color.body_text_3));
    }
}
