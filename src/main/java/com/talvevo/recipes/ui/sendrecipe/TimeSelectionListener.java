/*
 * Callback receiving the tapped time row's type and its currently displayed text.
 */
package com.talvevo.recipes.ui.sendrecipe;

import com.talvevo.recipes.fragments.dialogs.TimeType;

public interface TimeSelectionListener {

    void onTimeSelected(TimeType type, String currentTime);
}
