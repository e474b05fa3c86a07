/*
 * Passes each seek bar progress value to the people layout so its labels follow the bar, including
 * changes made from code.
 */
package com.talvevo.recipes.ui.sendrecipe;

import android.widget.SeekBar;

import com.talvevo.recipes.ui.NoOpSeekBarListener;

class PeopleSeekListener extends NoOpSeekBarListener {

    final PeopleLayout layout;

    PeopleSeekListener(PeopleLayout layout) {
        this.layout = layout;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        layout.updateLabels(progress);
    }
}
