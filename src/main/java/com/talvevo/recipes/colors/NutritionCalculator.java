/*
 * Static helpers that turn a nutrient amount into a whole-number percentage of a base chosen by
 * the measure unit and a level value.
 */
package com.talvevo.recipes.colors;

import com.talvevo.recipes.old_data.old_model.MeasureUnit;

/**
 * Calculates nutrition percentages and their base values
 */
public final class NutritionCalculator {

    public static int calculatePercent(MeasureUnit unit, float amount, int level) {
        if(amount == 0) {
            return 0;
        }
        // The divisor is 160, or 280 at level 4, for GRAMS and 0.36, or 0.54 at level 4,
        // otherwise; 40 grams at level 1 gives 40*100/160 = 25, and the cast truncates toward
        // zero.
        return (int) (amount * 100 / (unit == MeasureUnit.GRAMS ? getBaseCalories(level) : getNutrientFactor(level)));
    }

    public static float getUnitBase(MeasureUnit unit) {
        float base;
        if (unit == MeasureUnit.GRAMS) {
            base = 80.0f;
        } else {
            base = 0.18f;
        }
        return base;
    }

    public static float getBaseCalories(int hardness) {
        float base = 160.0f;
        if(hardness == 4) {
            base = 280.0f;
        }
        return base;
    }

    public static float getNutrientFactor(int hardness) {
        float base = 0.36f;
        if(hardness == 4) {
            base = 0.54f;
        }
        return base;
    }
}
