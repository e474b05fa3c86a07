package com.talvevo.recipes.fragments.dialogs;

/*
 * Type of the time we want to set
 */
public enum TimeType {
    /**
     * The dialog passes these by ordinal, so reordering changes which type is restored.
     */
    PREPARATION_TIME,
    COOKING_TIME
}
