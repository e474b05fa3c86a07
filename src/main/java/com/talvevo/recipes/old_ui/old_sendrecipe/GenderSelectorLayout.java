/*
 * Provides a two-box cook gender picker that behaves like a radio group: exactly one box is
 * checked at a time. Female is checked by default. Each box's listener keeps the pair consistent,
 * and getCookSex maps the state to a Gender value.
 */
package com.talvevo.recipes.old_ui.old_sendrecipe;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;

import com.talvevo.recipes.R;
import com.talvevo.recipes.data.model.Gender;

public class GenderSelectorLayout extends LinearLayout {

    public CheckBox maleCheckBox;
    public CheckBox femaleCheckBox;

    public GenderSelectorLayout(Context context) {
        super(context);

        initViews(context);
    }

    public GenderSelectorLayout(Context context, AttributeSet attrs) {
        super(context, attrs);

        initViews(context);
    }

    public GenderSelectorLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        initViews(context);
    }

    private void initViews(Context context) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.view_send_sex, null);
        view.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT,
                LayoutParams.WRAP_CONTENT));

        maleCheckBox = (CheckBox) view.findViewById(R.id.cb_fragment_send_recipe_male);
        femaleCheckBox = (CheckBox) view.findViewById(R.id.cb_fragment_send_recipe_female);

        addView(view);

        // The defaults are set before each box's own listener is attached, and the female box's
        // listener does not exist yet when male is set to false. So this setup fires no listener
        // and leaves female checked and male unchecked.
        bindExclusiveCheckBox(maleCheckBox, femaleCheckBox, false);
        bindExclusiveCheckBox(femaleCheckBox, maleCheckBox, true);
    }

    private void bindExclusiveCheckBox(final CheckBox checkBox,
                                       final CheckBox otherCheckBox,
                                       boolean defaultCheck) {
        // Set before registering the listener, so the default itself does not trigger the pairing
        // logic.
        checkBox.setChecked(defaultCheck);
        checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // If the other box is unchecked, this box must stay checked. Unchecking the only
                // checked box therefore snaps it back on, so the user cannot clear both.
                if (!otherCheckBox.isChecked()) {
                    checkBox.setChecked(true);
                    otherCheckBox.setChecked(false);
                } else {
                    // Otherwise the other box takes the opposite state. Example: female checked,
                    // the user taps male, male turns on, female is set false, and female's
                    // listener then sets male to !false, which is true and already the case, so
                    // nothing more changes.
                    otherCheckBox.setChecked(!isChecked);
                }
            }
        });
    }

    /**
     * Unchecked male means FEMALE, matching the default.
     */
    public Gender getCookSex() {
        return (maleCheckBox.isChecked()? Gender.MALE : Gender.FEMALE);
    }
}
