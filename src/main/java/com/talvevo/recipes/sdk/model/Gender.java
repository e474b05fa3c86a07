package com.talvevo.recipes.sdk.model;

/**
 * Tip sends this by ordinal, so constant order must stay fixed.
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
