/*
 * Turns marker-tagged recipe text into model objects. "#tc" and "#tp" tag the cooking and
 * preparation times, "#e" separates ingredient groups, "#i" separates ingredients and "#p"
 * separates preparation steps. Each extracted piece goes through stripNewlines. The group parsers
 * take the text before the first marker as the group title.
 */
package com.talvevo.recipes.old_utils;

import android.text.TextUtils;

import com.talvevo.recipes.data.model.Time;
import com.talvevo.recipes.old_data.old_model.Ingredient;
import com.talvevo.recipes.old_data.old_model.IngredientsGroup;
import com.talvevo.recipes.old_data.old_model.PreparationStep;
import com.talvevo.recipes.old_data.old_model.PreparationStepsGroup;

import java.util.ArrayList;
import java.util.List;

@Deprecated
public final class RecipeTextParser {

    /**
     * Every "\n" is removed before trimming, so a line break inside the text joins its neighbours:
     * "two\neggs " becomes "twoeggs".
     */
    public static String stripNewlines(String source) {
        String result;

        result = source.replace("\n", "");
        result = result.trim();
        return result;
    }

    public static Time parseTime(String textTime) {
        Time time = new Time();

        // Without "#tp", the whole text is the cooking time, with any "#tc" removed. With "#tp"
        // but no "#tc", it is the preparation time. When both tags are present, parseTimeRange
        // handles the text.
        if (!textTime.contains("#tp")) {
            time.setCookingTime(stripNewlines(textTime.replace("#tc", "")));
        } else {
            if (!textTime.contains("#tc")) {
                time.setPreparationTime(stripNewlines(textTime.replace("#tp", "")));
            } else {
                return parseTimeRange(textTime);
            }
        }

        return time;
    }

    /**
     * Handles strings in which both TC and TP are provided.
     */
    private static Time parseTimeRange(String textTime) {
        Time time = new Time();

        // "#tc 30 min #tp 10 min" gives cooking "30 min" and preparation "10 min".
        if (textTime.indexOf("#tc") < textTime.indexOf("#tp")) {
            // The -1 limit keeps a trailing empty piece, so split[1] exists even when nothing
            // follows "#tp".
            String[] split = textTime.split("#tp", -1);
            time.setCookingTime(stripNewlines(split[0].replace("#tc", "")));
            time.setPreparationTime(stripNewlines(split[1]));
            return time;
        }

        // Here "#tp" comes first. "#tp 10 min #tc 30 min" splits into "" and " 10 min #tc 30 min".
        // The blank piece is skipped, and the next piece is split on "#tc" into preparation "10
        // min" and cooking "30 min". Only the first non-blank piece is used.
        for (String tp_tc : textTime.split("#tp")) {
            if (TextUtils.isEmpty(tp_tc.trim())) {
                continue;
            }

            String[] split = tp_tc.split("#tc");
            split[0] = stripNewlines(split[0]);
            split[1] = stripNewlines(split[1]);
            time.setPreparationTime(split[0]);
            time.setCookingTime(split[1]);
            break;
        }

        return time;
    }

    public static List<IngredientsGroup> parseIngredientGroups(String rawData) {
        List<IngredientsGroup> ingredientsGroups = new ArrayList<>();

        // "Dough #i flour #e Sauce #i tomato" yields a group "Dough" holding flour and a group
        // "Sauce" holding tomato. Blank segments, such as the one before a leading "#e", are
        // dropped.
        if (rawData.contains("#e")) {
            String[] groups = rawData.split("#e");
            for (String group : groups) {
                if (!TextUtils.isEmpty(group.trim())) {
                    ingredientsGroups.add(parseIngredientGroup(group));
                }
            }
        } else {
            // Without "#e", a single group is returned, and its title is never set.
            IngredientsGroup group = new IngredientsGroup();
            group.ingredients = parseIngredients(rawData);
            ingredientsGroups.add(group);
        }

        return ingredientsGroups;
    }

    private static IngredientsGroup parseIngredientGroup(String data) {
        IngredientsGroup group = new IngredientsGroup();
        List<Ingredient> ingredients = new ArrayList<>();

        String[] parts = data.split("#i");
        int partsCount = parts.length;
        for (int i = 0; i < partsCount; i++) {
            if (i == 0) {
                String groupName = stripNewlines(parts[0]);
                // Capitalizes the first letter of a title that is not empty after stripping.
                groupName = groupName.isEmpty() ? groupName :
                        groupName.substring(0, 1).toUpperCase() + groupName.substring(1);
                group.title = groupName;
            } else {
                // Every later part becomes an ingredient, even one that is empty after stripping.
                // String.split has already dropped any trailing empty parts.
                String ingredientName = stripNewlines(parts[i]);
                Ingredient ingredient = new Ingredient();
                ingredient.name = ingredientName;
                ingredients.add(ingredient);
            }
        }

        group.ingredients = ingredients;

        return group;
    }

    private static List<Ingredient> parseIngredients(String rawData) {
        List<Ingredient> ingredients = new ArrayList<>();

        String[] sections = rawData.split("#i");
        for (String section : sections) {
            // Only zero-length sections are skipped, and the check runs before stripping. A
            // whitespace-only section therefore still adds an ingredient with an empty name, and
            // text before the first "#i" becomes an ingredient too.
            if (!TextUtils.isEmpty(section)) {
                String data = stripNewlines(section);
                Ingredient item = new Ingredient();
                item.name = data;
                ingredients.add(item);
            }
        }

        return ingredients;
    }


    /**
     * The text before the first "#p" is the title and each later part is a step. Title and steps
     * are capitalized when they are non-empty after stripping.
     */
    public static PreparationStepsGroup parsePreparationGroup(String data) {
        PreparationStepsGroup group = new PreparationStepsGroup();
        List<PreparationStep> steps = new ArrayList<>();

        String[] parts = data.split("#p");
        int partsCount = parts.length;
        for (int j = 0; j < partsCount; j++) {
            if (j == 0) {
                String groupName = stripNewlines(parts[0]);
                groupName = groupName.isEmpty() ? groupName :
                        groupName.substring(0, 1).toUpperCase() + groupName.substring(1);
                group.title = groupName;
            } else {
                // A step is kept even when its description is empty.
                String stepDescription = stripNewlines(parts[j]);
                stepDescription = stepDescription.isEmpty() ? stepDescription :
                        stepDescription.substring(0, 1).toUpperCase() + stepDescription.substring(1);
                PreparationStep step = new PreparationStep();
                step.description = stepDescription;
                steps.add(step);
            }
        }

        group.steps = steps;

        return group;
    }

    public static List<PreparationStep> parsePreparationSteps(String rawData) {
        List<PreparationStep> items = new ArrayList<>();

        String[] sections = rawData.split("#p");
        for (String section : sections) {
            // No title is taken here: text before the first "#p" becomes a step when it is
            // non-empty, and descriptions are not capitalized.
            if (!TextUtils.isEmpty(section)) {
                String data = stripNewlines(section);
                PreparationStep item = new PreparationStep();
                item.description = data;
                items.add(item);
            }
        }

        return items;
    }

}
