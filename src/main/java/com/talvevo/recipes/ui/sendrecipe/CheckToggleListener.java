/*
 * Toggles the stored checkbox whenever the view it is attached to is clicked, whichever view
 * fired; the layout reference is kept but never read.
 */
package com.talvevo.recipes.ui.sendrecipe;

import android.view.View;
import android.widget.CheckBox;

class CheckToggleListener implements View.OnClickListener {

    final CategoriesLayout layout;
    final CheckBox checkBox;

    CheckToggleListener(CategoriesLayout layout, CheckBox checkBox) {
        this.layout = layout;
        this.checkBox = checkBox;
    }

    @Override
    public void onClick(View v) {
        checkBox.setChecked(!checkBox.isChecked());
    }
}
