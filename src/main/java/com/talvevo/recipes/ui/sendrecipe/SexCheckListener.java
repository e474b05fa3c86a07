/*
 * Reacts to checked-state changes to keep the male and female checkboxes in step.
 */
package com.talvevo.recipes.ui.sendrecipe;

import android.widget.CheckBox;
import android.widget.CompoundButton;

class SexCheckListener implements CompoundButton.OnCheckedChangeListener {

    final SexLayout layout;
    final CheckBox maleBox;
    final CheckBox femaleBox;

    SexCheckListener(SexLayout layout, CheckBox maleBox, CheckBox femaleBox) {
        this.layout = layout;
        this.maleBox = maleBox;
        this.femaleBox = femaleBox;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // If male is unchecked, female is forced on and male stays off; otherwise male takes the
        // opposite of the reported state, e.g. a change reporting true leaves male unchecked.
        if (!maleBox.isChecked()) {
            femaleBox.setChecked(true);
            maleBox.setChecked(false);
        } else {
            maleBox.setChecked(!isChecked);
        }
    }
}
