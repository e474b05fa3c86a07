/*
 * Converts a Parse tip row into a Tip model by reading its named fields and decoding the packed
 * ones: a comma-separated list of category ordinals, a numeric difficulty level, and a sender
 * string that combines a gender letter with an author name. toTip is the entry point, called by
 * the request classes for each fetched row, and the other methods are its decoding helpers.
 */
package com.talvevo.convert;

import android.text.TextUtils;

import com.talvevo.recipes.sdk.model.Difficulty;
import com.talvevo.recipes.data.model.Gender;
import com.talvevo.recipes.sdk.model.RecipeCategory;
import com.talvevo.recipes.sdk.model.Tip;
import com.parse.ParseFile;
import com.parse.ParseObject;

import java.util.ArrayList;
import java.util.Date;

public class TipParser {


    public static Tip toTip(ParseObject parseObject) {
        String id = parseObject.getObjectId();
        String name = parseObject.getString("tipName");
        String description = parseObject.getString("tipDescription");
        String ingredients = parseObject.getString("tipIngredients");
        int difficultyLevel = parseObject.getInt("tipDifficulty");
        int persons = parseObject.getInt("tipPersons");
        String timeNeeded = parseObject.getString("tipTime");

        ParseFile file = parseObject.getParseFile("tipImage");
        String imageUrl = file.getUrl();

        Number ratioNumber = parseObject.getNumber("tipImageRatio");
        // A row without tipImageRatio gets ratio 1.
        float ratio = ratioNumber == null ? 1 : ratioNumber.floatValue();

        Date date = parseObject.getCreatedAt();
        String categoryString = parseObject.getString("tipCategories");
        ArrayList<RecipeCategory> categories = parseCategories(categoryString);

        // Sender formats: "m,Cook" gives MALE and the name "Cook"; a lone letter such as "f" gives
        // FEMALE with an empty name; any longer text without a comma becomes the name, with
        // NOT_SPECIFIED gender. The -1 limit keeps a trailing empty field, so "f," yields an empty
        // name instead of a one-element array. Fields after the second are ignored.
        String sender = parseObject.getString("tipSender");
        String authorName = "";
        Gender senderGender = Gender.NOT_SPECIFIED;
        if (!TextUtils.isEmpty(sender)) {
            if (sender.contains(",")) {
                String genderName[] = sender.split(",", -1);
                senderGender = toGender(genderName[0]);
                authorName = genderName[1];
            } else {
                if (sender.length() == 1) {
                    senderGender = toGender(sender);
                } else {
                    authorName = sender; // author name only
                }
            }
        }

        return new Tip(id, name, description, ingredients,
                imageUrl, ratio, toDifficulty(difficultyLevel), persons,
                timeNeeded, date.getTime(), categories, senderGender, authorName);
    }

    private static ArrayList<RecipeCategory> parseCategories(String categoryString) {

        // Ids are RecipeCategory ordinals, so "0,3" adds values()[0] and values()[3]; an empty or
        // null string gives an empty list.
        ArrayList<RecipeCategory> categories = new ArrayList<>();

        if (!TextUtils.isEmpty(categoryString)) {
            if (categoryString.contains(",")) {
                String[] ids = categoryString.split(",");
                for (String id : ids) {
                    int categoryId = Integer.valueOf(id);
                    categories.add(RecipeCategory.values()[categoryId]);
                }

            } else {
                int categoryId = Integer.valueOf(categoryString);
                categories.add(RecipeCategory.values()[categoryId]);
            }
        }

        return categories;
    }


    public static Difficulty toDifficulty(int difficultyLevel) {
        Difficulty difficulty;
        // Only 1 and 3 are named; any other level, such as 0 or 2, maps to MEDIUM.
        switch (difficultyLevel) {
            case 1:
                difficulty = Difficulty.EASY;
                break;
            case 3:
                difficulty = Difficulty.HARD;
                break;
            default:
                difficulty = Difficulty.MEDIUM;
                break;
        }
        return difficulty;
    }


    public static Gender toGender(String sender) {
        Gender gender;
        // Matching is case-sensitive, so "F" gives NOT_SPECIFIED.
        switch (sender) {
            case "f":
                gender = Gender.FEMALE;
                break;
            case "m":
                gender = Gender.MALE;
                break;
            default:
                gender = Gender.NOT_SPECIFIED;
                break;
        }
        return gender;
    }

}
