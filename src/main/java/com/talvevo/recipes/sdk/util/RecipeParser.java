/*
 * Turns marker-tagged recipe text into model objects. The markers are #tp and #tc for prep and
 * cook times, #e between groups, #i before each ingredient, #p before each step, and #c before a
 * trailing comment. Each public method splits its string on these markers, cleans each segment,
 * and builds Time, IngredientsGroup or PreparationStepsGroup objects. Every method is static,
 * keeps no state, and needs a non-null argument, since String methods are called on it directly.
 */
package com.talvevo.recipes.sdk.util;

import android.text.TextUtils;

import com.talvevo.recipes.sdk.model.Ingredient;
import com.talvevo.recipes.sdk.model.IngredientsGroup;
import com.talvevo.recipes.sdk.model.PreparationStep;
import com.talvevo.recipes.sdk.model.PreparationStepsGroup;
import com.talvevo.recipes.sdk.model.Time;

import java.util.ArrayList;
import java.util.List;

public class RecipeParser {

    /**
     * Drops every newline, not just those at the ends, so "a\nb" becomes "ab"; trim then strips
     * the outer whitespace.
     */
    private static String cleanText(String text) {
        return text.replace("\n", "").trim();
    }

    /**
     * Without #tp, the whole string is read as cook time whether or not it contains #tc; for
     * example, "#tc 20" gives cook "20". With only #tp, the text becomes the prep time, and when
     * both markers are present parseTimeParts splits them.
     */
    public static Time parseTime(String time) {
        Time result = new Time();

        if (time.contains("#tp")) {
            if (time.contains("#tc")) {
                result = parseTimeParts(time);
            } else {
                time = time.replace("#tp", "");
                time = cleanText(time);

                result.setPrepTime(time);
            }
        } else {
            time = time.replace("#tc", "");
            time = cleanText(time);

            result.setCookTime(time);
        }

        return result;
    }

    /**
     * Example: "#tp 10 #tc 20" splits to ["", " 10 #tc 20"], giving prep "10" and cook "20". When
     * #tp comes first, only the first non-blank segment is read, and it must contain #tc.
     */
    private static Time parseTimeParts(String time) {
        Time result = new Time();

        // Handles #tc before #tp, as in "#tc 20 #tp 10", which gives cook "20" and prep "10". The
        // -1 limit keeps a trailing empty segment, so values[1] exists even for "#tc 20 #tp".
        if (time.indexOf("#tc") < time.indexOf("#tp")) {
            String[] values = time.split("#tp", -1);
            result.setCookTime(cleanText(values[0].replace("#tc", "")));
            result.setPrepTime(cleanText(values[1]));
            return result;
        }

        String[] parts = time.split("#tp");

        for (String part : parts) {
            if (TextUtils.isEmpty(part.trim())) {
                continue;
            }

            // The segment must have text after #tc, because split drops a trailing empty string;
            // for example, " 10 #tc" yields only one element.
            String[] values = part.split("#tc");

            values[0] = cleanText(values[0]);
            values[1] = cleanText(values[1]);

            result.setPrepTime(values[0]);
            result.setCookTime(values[1]);

            break;
        }

        return result;
    }

    /**
     * Without #e, the whole text forms one untitled group. With #e, each non-blank segment becomes
     * a titled group; for example, "Dough #i flour #e Sauce #i tomato" gives "Dough" with flour
     * and "Sauce" with tomato.
     */
    public static List<IngredientsGroup> parseIngredientGroups(String ingredients) {
        List<IngredientsGroup> groups = new ArrayList<>();

        if (ingredients.contains("#e")) {
            String[] parts = ingredients.split("#e");

            for (String part : parts) {
                if (TextUtils.isEmpty(part.trim())) {
                    continue;
                }

                IngredientsGroup group = parseIngredientsGroup(part);
                groups.add(group);
            }
        } else {
            IngredientsGroup group = new IngredientsGroup();

            List<Ingredient> ingredientsList = parseIngredients(ingredients);
            group.setIngredients(ingredientsList);

            groups.add(group);
        }

        return groups;
    }

    public static List<PreparationStepsGroup> parsePreparationStepsGroups(String preparation) {
        List<PreparationStepsGroup> groups = new ArrayList<>();

        if (preparation.contains("#e")) {
            String[] parts = preparation.split("#e");

            for (String part : parts) {
                if (TextUtils.isEmpty(part.trim())) {
                    continue;
                }

                PreparationStepsGroup group = parsePreparationStepsGroup(part);
                groups.add(group);
            }
        } else {
            PreparationStepsGroup group = new PreparationStepsGroup();

            List<PreparationStep> preparationSteps = parsePreparationSteps(preparation);
            group.setSteps(preparationSteps);

            groups.add(group);
        }

        return groups;
    }

    /**
     * The text before the first #i is the title, with its first letter uppercased when it is
     * non-empty. Each later segment becomes one ingredient.
     */
    private static IngredientsGroup parseIngredientsGroup(String text) {
        IngredientsGroup result = new IngredientsGroup();

        List<Ingredient> ingredients = new ArrayList<>();

        String[] parts = text.split("#i");

        for (int i = 0, length = parts.length; i < length; i++) {
            if (i == 0) {
                String title = cleanText(parts[0]);
                String formattedTitle = title.isEmpty() ? title :
                        title.substring(0, 1).toUpperCase() + title.substring(1);

                result.setTitle(formattedTitle);
            } else {
                // Segments are kept even when they are empty after cleaning, so "T #i #i salt"
                // yields an empty ingredient before salt.
                String part = cleanText(parts[i]);

                Ingredient ingredient = new Ingredient();
                ingredient.setText(part);
                ingredients.add(ingredient);
            }
        }

        result.setIngredients(ingredients);

        return result;
    }

    /**
     * Unlike the grouped form, no title is taken, so text before the first #i also becomes an
     * ingredient. Only segments that are empty before cleaning are skipped: "#i a #i  " gives "a"
     * and then an empty ingredient.
     */
    private static List<Ingredient> parseIngredients(String text) {
        List<Ingredient> result = new ArrayList<>();

        String[] parts = text.split("#i");

        for (String part : parts) {
            if (TextUtils.isEmpty(part)) {
                continue;
            }

            part = cleanText(part);

            Ingredient ingredient = new Ingredient();
            ingredient.setText(part);
            result.add(ingredient);
        }

        return result;
    }

    /**
     * Same layout as parseIngredientsGroup but split on #p. Each non-empty step is also
     * capitalised.
     */
    private static PreparationStepsGroup parsePreparationStepsGroup(String text) {
        PreparationStepsGroup group = new PreparationStepsGroup();

        List<PreparationStep> preparationSteps = new ArrayList<>();

        String[] parts = text.split("#p");

        for (int i = 0, length = parts.length; i < length; i++) {
            if (i == 0) {
                String title = parts[0];
                title = cleanText(title);

                String formattedTitle = title.isEmpty() ? title :
                        title.substring(0, 1).toUpperCase() + title.substring(1);

                group.setTitle(formattedTitle);
            } else {
                String step = parts[i];
                step = cleanText(step);

                // Steps are capitalised here but not in parsePreparationSteps, so ungrouped steps
                // keep their original case.
                String formattedStep = step.isEmpty() ? step :
                        step.substring(0, 1).toUpperCase() + step.substring(1);

                PreparationStep preparationStep = new PreparationStep();
                preparationStep.setText(formattedStep);
                preparationSteps.add(preparationStep);
            }
        }

        group.setSteps(preparationSteps);

        return group;
    }

    /**
     * Works like parseIngredients but on #p: a leading empty segment is dropped, while a
     * whitespace-only segment becomes an empty step.
     */
    private static List<PreparationStep> parsePreparationSteps(String text) {
        List<PreparationStep> result = new ArrayList<>();

        String[] parts = text.split("#p");

        for (String part : parts) {
            if (TextUtils.isEmpty(part)) {
                continue;
            }

            part = cleanText(part);

            PreparationStep preparationStep = new PreparationStep();
            preparationStep.setText(part);
            result.add(preparationStep);
        }

        return result;
    }

    /**
     * Returns the cleaned text before the first #c, or the whole cleaned text when there is no #c;
     * for example, "salt #c to taste" gives "salt".
     */
    public static String getTextBeforeComment(String text) {
        String[] parts = text.split("#c");
        String result = parts[0];
        result = cleanText(result);
        return result;
    }

    /**
     * Returns only the segment between the first #c and any second one. Call only when hasComment
     * is true.
     */
    public static String getTextAfterComment(String text) {
        // The -1 limit keeps trailing empty segments, so "salt #c" gives an empty comment rather
        // than an index error.
        String[] parts = text.split("#c", -1);
        String result = parts[1];
        result = cleanText(result);
        return result;
    }

    public static boolean hasComment(String text) {
        return text.contains("#c");
    }
}
