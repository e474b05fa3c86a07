/*
 * Inflates a male and a female checkbox for the cook's gender, checks female by default, and
 * reports MALE only when the male box is checked. Each box gets a SexCheckListener holding this
 * layout, the other box and itself; setCookSex sets both boxes from a Gender value.
 */
package com.talvevo.recipes.ui.sendrecipe;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import com.talvevo.recipes.R;
import com.talvevo.recipes.data.model.Gender;

public class SexLayout extends android.widget.LinearLayout {

    private CheckBox maleBox;
    private CheckBox femaleBox;

    public SexLayout(Context context) {
        super(context);
        initView(context);
    }

    public SexLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public SexLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View layout = inflater.inflate(R.layout.layout_send_recipe_sex, null);
        layout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));

        maleBox = (CheckBox) layout.findViewById(R.id.send_sex_male_checkbox);
        femaleBox = (CheckBox) layout.findViewById(R.id.send_sex_female_checkbox);

        addView(layout);
        // default: female
        bindCheckBox(maleBox, femaleBox, false);
        // Each box is checked before its own listener is attached, so these defaults fire no
        // SexCheckListener.
        bindCheckBox(femaleBox, maleBox, true);
    }

    private void bindCheckBox(CheckBox checkbox1, CheckBox checkbox2, boolean defaultValue) {
        checkbox1.setChecked(defaultValue);
        checkbox1.setOnCheckedChangeListener(new SexCheckListener(this, checkbox2, checkbox1));
    }

    public void setCookSex(Gender gender) {
        // A null gender throws from the switch; any value other than MALE or FEMALE leaves both
        // boxes as they are.
        switch (gender) {
            case MALE:
                // These setChecked calls reach the SexCheckListeners whenever the state actually
                // changes.
                maleBox.setChecked(true);
                femaleBox.setChecked(false);
                break;
            case FEMALE:
                maleBox.setChecked(false);
                femaleBox.setChecked(true);
                break;
        }
    }

    public Gender getCookSex() {
        // With both boxes unchecked, this still returns FEMALE.
        return maleBox.isChecked() ? Gender.MALE : Gender.FEMALE;
    }
}
