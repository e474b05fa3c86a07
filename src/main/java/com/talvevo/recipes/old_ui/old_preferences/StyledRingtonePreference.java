/*
 * Styles a ringtone picker preference whose title and summary colours change with the row's
 * enabled state. Two-state colour lists are built on each bind from the same state pattern and
 * attached to the title and summary, so the text updates by itself when the preference is enabled
 * or disabled.
 */
package com.talvevo.recipes.old_ui.old_preferences;

import android.content.Context;
import android.content.res.ColorStateList;
import android.preference.RingtonePreference;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.talvevo.recipes.R;

/**
 * Styled {@link android.preference.RingtonePreference}
 */
public class StyledRingtonePreference extends RingtonePreference {

    public StyledRingtonePreference(Context context) {
        super(context);
    }

    public StyledRingtonePreference(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public StyledRingtonePreference(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void onBindView(View view) {
        super.onBindView(view);

        TextView titleTextView = (TextView) view.findViewById(android.R.id.title);
        TextView summaryTextView = (TextView) view.findViewById(android.R.id.summary);

        // A colour list checks the states in order and uses the first match. Row one matches
        // enabled views and row two, with the negated attribute, matches disabled ones; each
        // colour array below is indexed to match these rows.
        int states[][] = new int[][] {
                new int[] { android.R.attr.state_enabled },
                new int[] {-android.R.attr.state_enabled }
        };

        Context context = getContext();

        // Index 0 is the enabled title colour and index 1 is the disabled title colour.
        int textColors[] = new int[] {
                ContextCompat.getColor(context, R.color.body_text_1),
                ContextCompat.getColor(context, R.color.body_text_disabled)
        };
        // Summary colours, in the same order: body_text_3 when enabled and the grey background
        // colour when disabled.
        int summaryColors[] = new int[] {
                ContextCompat.getColor(context, R.color.body_text_3),
                ContextCompat.getColor(context, R.color.picture_background_grey)
        };

        ColorStateList textColorStateList = new ColorStateList(states, textColors);
        ColorStateList summaryStateList = new ColorStateList(states, summaryColors);

        titleTextView.setTextColor(textColorStateList);
        summaryTextView.setTextColor(summaryStateList);
    }
}
