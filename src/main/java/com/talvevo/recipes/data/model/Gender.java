package com.talvevo.recipes.data.model;

/**
 * Recipes store this by ordinal, so constant order must stay fixed.
 */
public enum Gender {
    MALE, FEMALE, NOT_SPECIFIED;

    @Override
    public String toString() {
        switch (this) {
            case MALE:
                return "m";

            case FEMALE:
                return "f";

            default:
                return "";
        }
    }
}
