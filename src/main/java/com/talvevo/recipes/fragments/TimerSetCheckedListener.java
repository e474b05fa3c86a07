/*
 * Toggle for using the recipe's subtitle as the timer title. Checking it fills the input with the
 * subtitle, puts the cursor at the start and calls showKeyboard; unchecking it clears the input.
 */
package com.talvevo.recipes.fragments;

import android.widget.CompoundButton;

class TimerSetCheckedListener implements CompoundButton.OnCheckedChangeListener {

    final TimerSetFragment fragment;

    TimerSetCheckedListener(TimerSetFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            fragment.titleInput.setText(fragment.recipe.getSubtitle());
            fragment.titleInput.setSelection(0);

            fragment.showKeyboard();
        } else {
            fragment.titleInput.setText("");
        }

        // The input is disabled while the toggle is checked and enabled while it is unchecked.
        fragment.titleInput.setEnabled(!isChecked);
    }
}
