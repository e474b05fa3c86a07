/*
 * Tip parcels these by ordinal, so constant order must stay fixed.
 */
package com.talvevo.recipes.sdk.model;

public enum Difficulty
{
    EASY, MEDIUM, HARD
}
