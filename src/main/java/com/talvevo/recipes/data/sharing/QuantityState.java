/*
 * Rebuilds a quantity and its unit from saved state, defaulting to grams, quantity 0 and
 * isDefaultUnit true when there is nothing to restore.
 */
package com.talvevo.recipes.data.sharing;

import android.os.Bundle;

import com.talvevo.recipes.old_data.old_model.MeasureUnit;

public final class QuantityState {
    public MeasureUnit unit;
    public float quantity;
    public boolean isDefaultUnit;

    public QuantityState(Bundle savedInstanceState) {
        if (savedInstanceState == null) {
            unit = MeasureUnit.GRAMS;
            isDefaultUnit = true;
            return;
        }
        int unitOrdinal = savedInstanceState.getInt("KEY_UNIT_MEASURE");
        // The unit is stored by ordinal, so reordering MeasureUnit changes what old state restores
        // to.
        unit = MeasureUnit.values()[unitOrdinal];
        quantity = savedInstanceState.getFloat("KEY_QUANTITY");
        isDefaultUnit = false;
    }
}
