/*
 * Forwards each progress change of a seek bar to the difficulty layout's display update, whether
 * the change came from the user or from code.
 */
package com.talvevo.recipes.ui.sendrecipe;

import android.widget.SeekBar;

import com.talvevo.recipes.ui.NoOpSeekBarListener;

class DifficultySeekListener extends NoOpSeekBarListener {

    final DifficultyLayout layout;

    DifficultySeekListener(DifficultyLayout layout) {
        this.layout = layout;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        layout.updateDisplay(progress);
    }
}
