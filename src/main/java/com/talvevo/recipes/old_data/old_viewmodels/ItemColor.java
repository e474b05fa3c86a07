/*
 * Eight fixed color constants, listed in declaration and ordinal order.
 */
package com.talvevo.recipes.old_data.old_viewmodels;

public enum ItemColor {
    RED,
    YELLOW,
    GREEN,
    TURQUOISE,
    INDIGO,
    VIOLET,
    PINK,
    GREY
}
