/*
 * Holds two identical lookup arrays indexed by Gender ordinal, mapping MALE to 1 and FEMALE to 2.
 * Any other constant keeps the array default 0, so a switch reading these arrays takes its default
 * branch for it.
 */
package com.talvevo.recipes.data.model;

// Ordinal-to-case lookup tables used by switch statements over Gender.
public final class GenderSwitchMaps {
    public static final int[] $SwitchMap$com$talvevo$recipes$data$model$Gender = new int[Gender.values().length];
    public static final int[] $SwitchMap$com$talvevo$recipes$data$model$Gender$;

    static {
        $SwitchMap$com$talvevo$recipes$data$model$Gender[Gender.MALE.ordinal()] = 1;
        $SwitchMap$com$talvevo$recipes$data$model$Gender[Gender.FEMALE.ordinal()] = 2;
        // Declared final without an initializer, so the array must be created inside this static
        // block before its entries are set.
        $SwitchMap$com$talvevo$recipes$data$model$Gender$ = new int[Gender.values().length];
        $SwitchMap$com$talvevo$recipes$data$model$Gender$[Gender.MALE.ordinal()] = 1;
        $SwitchMap$com$talvevo$recipes$data$model$Gender$[Gender.FEMALE.ordinal()] = 2;
    }
}
