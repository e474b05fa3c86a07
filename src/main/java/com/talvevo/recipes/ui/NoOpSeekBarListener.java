/*
 * Every SeekBar change callback has an empty body, so registering this listener makes progress
 * changes and touch tracking do nothing.
 */
package com.talvevo.recipes.ui;

import android.widget.SeekBar;

public class NoOpSeekBarListener implements SeekBar.OnSeekBarChangeListener {

    @Override
    public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
        // no-op
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        // no-op
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        // no-op
    }
}
