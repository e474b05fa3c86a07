/*
 * Builds the e-mailed recipe text from a RecipeJsonParams filled by the caller, reading its fields
 * only when toJson runs. Enums are written by their constant names, and the result is indented by
 * two spaces per level.
 */
package com.talvevo.recipes.old_utils.json;

import android.content.Context;

import com.talvevo.recipes.data.model.Gender;
import com.talvevo.recipes.data.model.RecipeCategory;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;

/**
 * Turns the send-recipe form into the JSON text that is e-mailed.
 */
public final class RecipeJsonBuilder {

    private final RecipeJsonParams params;

    public RecipeJsonBuilder(RecipeJsonParams params) {
        this.params = params;
    }

    /**
     * Returns null when the JSON cannot be built; the caller then sends nothing.
     */
    public String toJson() {
        try {
            JSONObject json = new JSONObject();
            json.put("name", params.name);
            JSONArray categories = new JSONArray();
            // Null categories still give an empty array, so the categories key is always present.
            if (params.categories != null) {
                for (RecipeCategory category : params.categories) {
                    categories.put(category.name());
                }
            }
            json.put("categories", categories);
            json.put("people", params.peopleNumber);
            json.put("difficulty", params.difficultyLevel);
            json.put("preparationTime", params.preparationTime);
            json.put("cookingTime", params.cookingTime);
            json.put("ingredients", new JSONArray(params.ingredients));
            json.put("preparation", params.preparation);
            json.put("tips", params.tips);
            // On Android, JSONObject.put with a null value removes the key. So with no gender the
            // output has no gender field at all, and the same holds for any string field left
            // null.
            json.put("gender", params.gender != null ? params.gender.name() : null);
            json.put("nickname", params.nickname);
            return json.toString(2);
        } catch (JSONException e) {
            return null;
        }
    }

    /**
     * One field per form input.
     */
    public static final class RecipeJsonParams {
        public Context container;
        public String name;
        public List<RecipeCategory> categories;
        /**
         * These are ints, so a form left untouched sends 0 instead of leaving the fields out.
         */
        public int peopleNumber;
        public int difficultyLevel;
        public String preparationTime;
        public String cookingTime;
        public List<String> ingredients;
        public String preparation;
        public String tips;
        public Gender gender;
        public String nickname;
    }
}
