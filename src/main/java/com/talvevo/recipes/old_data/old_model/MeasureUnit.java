package com.talvevo.recipes.old_data.old_model;

/**
 * Stored by ordinal (QuantityState), so the order must stay fixed.
 */
public enum MeasureUnit {
    GRAMS,
    POUNDS
}
