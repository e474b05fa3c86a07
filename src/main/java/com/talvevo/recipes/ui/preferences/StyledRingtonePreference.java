/*
 * A ringtone preference that, after the normal binding, gives its title and summary text color
 * state lists, so each shows one color while enabled and a separate disabled color otherwise.
 */
package com.talvevo.recipes.ui.preferences;

import android.content.Context;
import android.content.res.ColorStateList;
import android.preference.RingtonePreference;
import android.support.v4.content.a_2;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.talvevo.recipes.R;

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
        TextView title = (TextView) view.findViewById(android.R.id.title);
        TextView summary = (TextView) view.findViewById(android.R.id.summary);
        // A ColorStateList uses the first state set that matches, so index 0 applies when the view
        // is enabled and index 1, the negated state, applies when it is not.
        int[][] states = new int[][] { new int[] { android.R.attr.state_enabled }, new int[] { -android.R.attr.state_enabled } };
        Context ctx = getContext();
        // Each color array lines up with states: the enabled color comes first and the disabled
        // color second.
        int[] titleColors = new int[] { a_2.b(ctx, R.color.primary_text), a_2.b(ctx, R.color.disabled_primary_text) };
        int[] summaryColors = new int[] { a_2.b(ctx, R.color.secondary_text), a_2.b(ctx, R.color.disabled_secondary_text) };
        ColorStateList titleTint = new ColorStateList(states, titleColors);
        ColorStateList summaryTint = new ColorStateList(states, summaryColors);
        title.setTextColor(titleTint);
        summary.setTextColor(summaryTint);
    }
}
