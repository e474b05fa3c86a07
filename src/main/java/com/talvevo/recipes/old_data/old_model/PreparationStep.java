package com.talvevo.recipes.old_data.old_model;

/**
 * One preparation step; a "#c" in the last step's description starts the recipe's note.
 */
public class PreparationStep {

    public String description;

    public PreparationStep() {
    }
}
