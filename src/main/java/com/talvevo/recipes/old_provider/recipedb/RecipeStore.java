/*
 * Reads and writes recipes through the app's content provider URIs, converting between Recipe
 * objects and flat column values. saveRecipes upserts each recipe by first querying its recipe_id
 * and then updating or inserting. The read methods query recipesUri, recentRecipesUri or
 * searchRecipesUri. They turn each row into a full Recipe with cursorToRecipe, or into an
 * image-only preview with cursorToPreview. Enum lists are stored as comma-separated numbers and
 * the sender as one "gender,nickname" string, so the encoders here and the decoding in
 * cursorToRecipe must change together.
 */
package com.talvevo.recipes.old_provider.recipedb;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.text.TextUtils;

import com.talvevo.recipes.common.usecase.LocaleChecker;
import com.talvevo.recipes.data.factory.RecipeParser;
import com.talvevo.recipes.data.local.db.converters.CookSexConverter;
import com.talvevo.recipes.data.local.db.converters.DifficultyConverter;
import com.talvevo.recipes.data.local.db.converters.RecipeCategoryConverter;
import com.talvevo.recipes.data.local.db.converters.SeasonConverter;
import com.talvevo.recipes.data.model.Difficulty;
import com.talvevo.recipes.data.model.Gender;
import com.talvevo.recipes.data.model.Recipe;
import com.talvevo.recipes.data.model.RecipeCategory;
import com.talvevo.recipes.data.model.Season;
import com.talvevo.recipes.old_provider.RecipeUris;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public final class RecipeStore extends BaseRecipeStore {

  /**
   * Full projection for cursorToRecipe. Every column it reads by name must be listed here, since
   * getColumnIndex returns -1 for a column missing from the projection.
   */
  private static final String columns[] = {
      "recipe_id", "recipe_name", "recipe_categories",
      "recipe_seasons", "recipe_description", "recipe_image_url", "recipe_image_ratio",
      "recipe_ingredients", "recipe_time", "recipe_zzz", "recipe_people",
      "recipe_portion", "recipe_difficulty", "recipe_sender",
      "recipe_createdAt", "recipe_oven", "recipe_hot", "recipe_dairy"
  };

  /**
   * Narrow projection for image lookups, covering exactly the three columns cursorToPreview reads.
   */
  private static final String[] summaryColumns = {
          "recipe_categories", "recipe_image_url", "recipe_image_ratio"
  };

  /**
   * Upserts each recipe: builds its ContentValues, then updates the row with the same recipe_id if
   * one exists, otherwise inserts a new one. A null context or a null or empty list does nothing.
   * Each recipe costs one query plus one write, with no batching or transaction around the loop.
   */
  public static void saveRecipes(Context context, List<Recipe> recipes) {
    if (context == null || recipes == null || recipes.isEmpty()) {
      return;
    }

    final int length = recipes.size();
    Recipe recipe;
    for (int i = 0; i < length; i++) {
      recipe = recipes.get(i);

      if (context == null) {
        continue;
      }

      ContentValues values = new ContentValues();
      values.put("recipe_id", recipe.id);
      values.put("recipe_createdAt", recipe.createdAt);
      values.put("recipe_name", recipe.name);
      values.put("recipe_description", recipe.description);
      values.put("recipe_image_url", recipe.imageUrl);
      values.put("recipe_image_ratio", recipe.imageRatio);
      values.put("recipe_ingredients", recipe.ingredients);
      values.put("recipe_zzz", recipe.extraTime);
      values.put("recipe_people", recipe.people);
      values.put("recipe_portion", recipe.portion);
      // Difficulty is stored one-based, so the first enum constant is saved as 1; cursorToRecipe
      // passes this stored number to DifficultyConverter.toDifficulty.
      values.put("recipe_difficulty", recipe.difficulty.ordinal() + 1);
      values.put("recipe_time", recipe.time);

      // A null list gives a null string and an empty list gives an empty one; in both cases the
      // column is left out of the values rather than written as empty.
      String categories = categoriesToString(recipe.categories);
      if (!TextUtils.isEmpty(categories)) values.put("recipe_categories", categories);
      String seasons = seasonsToString(recipe.seasons);
      if (!TextUtils.isEmpty(seasons)) values.put("recipe_seasons", seasons);

      // Sender is stored as "gender,nickname"
      StringBuilder sb = new StringBuilder();
      // A null gender adds nothing, so a sender with no gender and nickname Ann is stored as
      // ",Ann". A sender with a gender but no nickname is stored as just the gender text.
      sb.append(recipe.senderGender == null ? "" : recipe.senderGender.toString());

      if (!TextUtils.isEmpty(recipe.senderNickname)) {
        sb.append(",");
        sb.append(recipe.senderNickname);
      }

      values.put("recipe_sender", sb.toString());
      // Flags are stored as 1 or 0; cursorToRecipe treats only 1 as true.
      values.put("recipe_oven", recipe.isOvenNeeded ? 1 : 0);
      values.put("recipe_hot", recipe.isHot ? 1 : 0);
      values.put("recipe_dairy", recipe.hasDairy ? 1 : 0);

      // Existence check by id that decides between update and insert; only the row count is used.
      Cursor cursor = context.getContentResolver()
          .query(RecipeUris.recipesUri, new String[]{"recipe_id"},
              "recipe_id = ?", new String[]{ recipe.id }, null
          );

      if (cursor != null && cursor.getCount() > 0) {
        context.getContentResolver().update(RecipeUris.recipesUri, values,
            "recipe_id = ?", new String[]{ recipe.id });
      } else {
        context.getContentResolver().insert(RecipeUris.recipesUri, values);
      }

      if (cursor != null) {
        cursor.close();
      }
    }
  }

  /**
   * Returns every row from recentRecipesUri, newest first by recipe_createdAt. A null context or
   * an unusable cursor yields an empty list. The do-while converts the row the cursor is on before
   * advancing.
   */
  public static List<Recipe> getAllRecipes(Context context) {
    if (context == null) {
      return new ArrayList<>();
    }

    Cursor cursor = context.getContentResolver()
            .query(RecipeUris.recentRecipesUri, columns, null, null, "recipe_createdAt DESC");

    if (!isValidCursor(cursor)) {
      return new ArrayList<>();
    }

    List<Recipe> recipes = new ArrayList<>();
    do {
      recipes.add(cursorToRecipe(cursor));
    } while (cursor.moveToNext());

    cursor.close();
    return recipes;
  }

  /**
   * Returns the recipe with the given id, or null when the context is null, the cursor is unusable
   * or no row matches. Only the first matching row is converted.
   */
  public static Recipe getRecipe(Context context, String recipeId) {
    if (context == null) {
      return null;
    }

    Cursor cursor = context.getContentResolver()
        .query(RecipeUris.recipesUri, columns, "recipe_id =?", new String[]{recipeId}, null);

    if (!isValidCursor(cursor)) {
      return null;
    }

    Recipe recipe = null;
    if (cursor.getCount() > 0) {
      recipe = cursorToRecipe(cursor);
      cursor.close();
    }
    return recipe;
  }

  /**
   * Looks up one recipe's image URL through the summaryColumns projection and cursorToPreview;
   * returns null when no row matches.
   */
  public static String getRecipeImageUrl(Context context, String recipeId) {
    Cursor cursor = context.getContentResolver().query(RecipeUris.recipesUri, summaryColumns,
                    "recipe_id =?", new String[]{ recipeId }, null);

    if (!isValidCursor(cursor)) {
      return null;
    }

    String url = null;
    if (cursor.getCount() > 0) {
      Recipe recipe = cursorToPreview(cursor);
      url = recipe.imageUrl;
      cursor.close();
    }

    return url;
  }

  /**
   * Picks an image URL from rows that the query already orders with RANDOM(); returns null for a
   * null context or when there are no rows.
   */
  public static String getRandomImageUrl(Context context) {
    if (context == null) {
      return null;
    }

    Cursor cursor = context.getContentResolver()
            .query(RecipeUris.recipesUri, summaryColumns, null, null, "RANDOM()");

    if (!isValidCursor(cursor)) {
      return null;
    }

    String url = null;
    if (cursor.getCount() > 0) {
      Random generator = new Random();

      // With one row the position is 0; otherwise nextInt(count - 1) is used, so with five rows
      // the position falls between 0 and 3.
      int position = cursor.getCount() == 1
              ? 0 : generator.nextInt(cursor.getCount() - 1);
      cursor.moveToPosition(position);

      Recipe recipe = cursorToPreview(cursor);
      url = recipe.imageUrl;

      cursor.close();
    }

    return url;
  }

  /**
   * Runs the caller's selection and arguments against searchRecipesUri and returns the matching
   * recipes. It returns null, not an empty list, when the cursor is unusable.
   */
  public static List<Recipe> queryRecipes(Context context, String query, String[] filters) {
    Cursor cursor = context.getContentResolver()
            .query(RecipeUris.searchRecipesUri, columns, query, filters, null);

    if (!isValidCursor(cursor)) {
      return null;
    }

    List<Recipe> recipes = new ArrayList<>();
    do {
      Recipe recipe = cursorToRecipe(cursor);
      // Duplicate rows are dropped using Recipe's equals. The contains check scans the whole list,
      // so the cost grows with the square of the result size.
      if (!recipes.contains(recipe)) {
        recipes.add(recipe);
      }
    } while (cursor.moveToNext());
    cursor.close();

    return recipes;
  }

  /**
   * The null selection removes every row behind recipesUri.
   */
  public static void deleteAllRecipes(Context context) {
    if (context == null) {
      return;
    }

    context.getContentResolver().delete(RecipeUris.recipesUri, null, null);
  }

  /**
   * Encodes categories as comma-separated zero-based ordinals: the first and third constants give
   * "0,2". An empty list gives "" and a null list gives null.
   */
  private static String categoriesToString(List<RecipeCategory> list) {
    StringBuilder sb = new StringBuilder();

    if (list != null) {
      final int size = list.size();
      for (int i = 0; i < size; i++) {
        sb.append(String.valueOf(list.get(i).ordinal()));
        if (i < (size - 1)) {
          sb.append(",");
        }
      }
      return sb.toString();
    }

    return null;
  }

  /**
   * Same format as categoriesToString but one-based, so the first and third seasons give "1,3".
   * Because the offsets differ, the two encoders are not interchangeable.
   */
  private static String seasonsToString(List<Season> list) {
    StringBuilder sb = new StringBuilder();

    if (list != null) {
      final int size = list.size();
      for (int i = 0; i < size; i++) {
        sb.append(String.valueOf(list.get(i).ordinal() + 1));
        if (i < (size - 1)) {
          sb.append(",");
        }
      }
      return sb.toString();
    }

    return null;
  }

  /**
   * Builds a full Recipe from the cursor's current row, reading each column by name. The cursor
   * must already be on a row and must have been queried with the columns projection.
   */
  private static Recipe cursorToRecipe(Cursor cursor) {
    DifficultyConverter difficultyConverter = new DifficultyConverter();
    CookSexConverter cookSexConverter = new CookSexConverter();
    RecipeCategoryConverter recipeCategoryConverter = new RecipeCategoryConverter();
    SeasonConverter seasonConverter = new SeasonConverter();
    LocaleChecker localeChecker = new LocaleChecker();
    new RecipeParser(
            difficultyConverter, cookSexConverter, recipeCategoryConverter,
            seasonConverter, localeChecker);


    String recipeId = cursor.getString(cursor.getColumnIndex("recipe_id"));
    long createdAt = cursor.getLong(cursor.getColumnIndex("recipe_createdAt"));
    String name = cursor.getString(cursor.getColumnIndex("recipe_name"));

    String categories = cursor.getString(cursor.getColumnIndex("recipe_categories"));
    final ArrayList<RecipeCategory> recipeCategories = RecipeParser.parseCategories(categories);

    String seasons = cursor.getString(cursor.getColumnIndex("recipe_seasons"));
    // A null seasons column is passed as an empty string, while categories go to parseCategories
    // as read, null included.
    final ArrayList<Season> recipeSeasons = RecipeParser.parseSeasons(
            seasons == null ? "" : seasons);

    String description = cursor.getString(cursor.getColumnIndex("recipe_description"));
    String ingredients = cursor.getString(cursor.getColumnIndex("recipe_ingredients"));
    String imageUrl = cursor.getString(cursor.getColumnIndex("recipe_image_url"));
    double imageRatio = cursor.getDouble(cursor.getColumnIndex("recipe_image_ratio"));
    String time = cursor.getString(cursor.getColumnIndex("recipe_time"));
    String extraTime = cursor.getString(cursor.getColumnIndex("recipe_zzz"));
    int people = cursor.getInt(cursor.getColumnIndex("recipe_people"));
    String portion = cursor.getString(cursor.getColumnIndex("recipe_portion"));
    int difficulty = cursor.getInt(cursor.getColumnIndex("recipe_difficulty"));

    Gender senderGender;
    String senderNickname = cursor.getString(cursor.getColumnIndex("recipe_sender"));
    // Decodes the sender string that saveRecipes writes.
    if (!TextUtils.isEmpty(senderNickname)) {
      if (senderNickname.contains(",")) {
        // The -1 limit keeps trailing empty fields, so "X," splits into "X" and "", and the
        // nickname becomes empty. Only the first two fields are used.
        String[] senderSplit = senderNickname.split(",", -1);
        senderGender = RecipeParser.parseSender(senderSplit[0]);
        senderNickname = senderSplit[1];
      } else if(senderNickname.length() == 1) {
        senderGender = RecipeParser.parseSender(senderNickname);
        senderNickname = "";
      } else {
        senderGender = Gender.NOT_SPECIFIED;
      }
    } else {
      senderNickname = "";
      senderGender = Gender.NOT_SPECIFIED;
    }

    boolean isOvenNeeded = cursor.getInt(cursor.getColumnIndex("recipe_oven")) == 1;
    boolean isHot = cursor.getInt(cursor.getColumnIndex("recipe_hot")) == 1;
    boolean hasDairy = cursor.getInt(cursor.getColumnIndex("recipe_dairy")) == 1;

    return new Recipe(recipeId, createdAt, name, description,
            ingredients, time, extraTime, people, portion,
            imageUrl, imageRatio, DifficultyConverter.toDifficulty(difficulty),
            recipeCategories, recipeSeasons, senderGender, senderNickname, isOvenNeeded, isHot, hasDairy);
  }

  /**
   * Builds a placeholder Recipe that holds only categories, image URL and image ratio, matching
   * summaryColumns. Every other field is blank, zero or a fixed default, so only those three carry
   * data from the row.
   */
  private static Recipe cursorToPreview(Cursor cursor) {
      DifficultyConverter difficultyConverter = new DifficultyConverter();
      CookSexConverter cookSexConverter = new CookSexConverter();
      RecipeCategoryConverter recipeCategoryConverter = new RecipeCategoryConverter();
      SeasonConverter seasonConverter = new SeasonConverter();
      LocaleChecker localeChecker = new LocaleChecker();
      new RecipeParser(
              difficultyConverter, cookSexConverter, recipeCategoryConverter,
              seasonConverter, localeChecker);

    String categories = cursor.getString(cursor.getColumnIndex("recipe_categories"));
    final ArrayList<RecipeCategory> recipeCategories = RecipeParser.parseCategories(categories);
    String imageUrl = cursor.getString(cursor.getColumnIndex("recipe_image_url"));
    long imageRatio = cursor.getLong(cursor.getColumnIndex("recipe_image_ratio"));

    return new Recipe("", 0,"", "", "", "", "", 0,
            "", imageUrl, imageRatio, Difficulty.MEDIUM, recipeCategories, new ArrayList<Season>(),
            null, "", false, false, false
    );
  }
}
