/*
 * A plain preference whose bound row gets its title and summary text recolored from the
 * primary_text and secondary_text resources once the superclass binding has run.
 */
package com.talvevo.recipes.ui.preferences;

import android.content.Context;
import android.preference.Preference;
import android.support.v4.content.a_2;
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
        // Called before the lookups so the superclass has filled the row; both android.R.id.title
        // and android.R.id.summary are expected in it for the casts and calls below.
        super.onBindView(view);
        TextView title = (TextView) view.findViewById(android.R.id.title);
        TextView summary = (TextView) view.findViewById(android.R.id.summary);
        title.setTextColor(a_2.b(getContext(), R.color.primary_text));
        summary.setTextColor(a_2.b(getContext(), R.color.secondary_text));
    }
}
