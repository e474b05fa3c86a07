package com.talvevo.recipes.old_data.old_model;

import java.util.Collections;
import java.util.List;

/**
 * A titled group of preparation steps; the title is null for a recipe without groups.
 */
public class PreparationStepsGroup {

    public String title;
    public List<PreparationStep> steps;

    public PreparationStepsGroup() {
    }

    /**
     * Never returns null. An unset list comes back as an immutable empty list.
     */
    public List<PreparationStep> getSteps() {
        return steps != null ? steps : Collections.<PreparationStep>emptyList();
    }
}
