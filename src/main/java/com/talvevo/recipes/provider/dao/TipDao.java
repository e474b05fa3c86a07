package com.talvevo.recipes.provider.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.text.TextUtils;

import com.talvevo.convert.TipParser;
import com.talvevo.recipes.provider.RecipeContract;
import com.talvevo.recipes.sdk.model.Difficulty;
import com.talvevo.recipes.sdk.model.Gender;
import com.talvevo.recipes.sdk.model.RecipeCategory;
import com.talvevo.recipes.sdk.model.Tip;
import com.talvevo.recipes.ui2.CategoryHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.ListIterator;
import java.util.Random;

/**
 * Retrieve tips from content provider
 * 
 */
public class TipDao {

	/** All columns used to query all tip attributes */
	private static final String[] tipColumns = { 
		"recipe_id",
		"recipe_name",
		"recipe_categories", 
		"recipe_description",
		"recipe_image_url",
		"recipe_image_ratio",
		"recipe_ingredients",
		"recipe_time",
		"recipe_people",
		"recipe_difficulty",
		"recipe_sender",
		"recipe_date", };

	/** Contains only the tip categories, image url and ratio */
	private static final String[] tipImageColumns = {
		"recipe_categories",
		"recipe_image_url",
		"recipe_image_ratio",
	};

	/**
	 * The do-while needs the empty check above. Each tip costs one query plus one insert or
	 * update.
	 */
	public static void saveTips(final Context ctx, final List<Tip> tips) {
		if(ctx == null || tips == null || tips.isEmpty()){
			return;
		}
		ListIterator<Tip> iterator = tips.listIterator();
		do{
			final Tip current = iterator.next();
			saveTip(ctx, current);
		}while(iterator.hasNext());
	}
	
	/**
	 * Upsert keyed on recipe_id, which holds the tip's title, not on the table's _id.
	 */
	public static void saveTip(final Context ctx, final Tip tip) {
		if (ctx == null) {
			return;
		}
		final ContentValues cv = toContentValues(tip);
		final Cursor cursor = ctx.getContentResolver().query(RecipeContract.recipesUri, 
				new String[]{"recipe_id"}, 
				"recipe_id = ?",
				new String[]{tip.getTitle()}, 
				null);
		// The update applies to every row sharing this recipe_id.
		if(cursor != null && cursor.getCount() > 0){
			//already have a tip with the same id -> update it
			ctx.getContentResolver().update(RecipeContract.recipesUri, cv, "recipe_id = ?", new String[]{tip.getTitle()});
		}else{
			//new tip -> insert it
			ctx.getContentResolver().insert(RecipeContract.recipesUri, cv);	
		}
		if(cursor != null){
			cursor.close();
		}
	}

	/**
	 * Retrieve the most recent tips from database, newest first
	 * 
	 * @param ctx application context
	 * @return recent tips
	 */
	public static List<Tip> getAllTips(final Context ctx) {
		// Reads through RecentRecipes, so the provider caps the result at 16 rows, newest
		// recipe_date first. Returns null when there are none.
		Cursor cursor = ctx.getContentResolver().query(RecipeContract.recentRecipesUri, tipColumns, null, null, "recipe_date DESC");
		List<Tip> result = null;
		if (hasRows(cursor)) {
			result = new ArrayList<Tip>();
			do{
				result.add(readTip(cursor));
			}while(cursor.moveToNext());
			cursor.close();
		}
		return result;
	}

	/**
	 * Request all tips belonging to a category
	 * 
	 * @param ctx application context
	 * @param category category to retrieve
	 * @return all tips within given category
	 */
	public static List<Tip> getTipsByCategory(final Context ctx, final RecipeCategory category) {
		// Categories are stored as ordinal text and matched with LIKE: ordinal 3 becomes the
		// pattern %3%. The Recipes path caps this at 200 rows.
		final Cursor cursor = ctx.getContentResolver().query(RecipeContract.recipesUri, tipColumns, "recipe_categories like ? ", 
				new String[]{ "%" + category.ordinal() + "%" }, 
				"recipe_date DESC");
		List<Tip> result = null;
		if (hasRows(cursor)) {
			result = new ArrayList<Tip>();
			do{
				result.add(readTip(cursor));
			}while(cursor.moveToNext());
			cursor.close();
		}
		return result;
	}

	/**
	 * Request specifed tip's image url
	 * 
	 * @param ctx application context
	 * @return image url if exists, null otherwise
	 */
	public static String getRecipeImageUrl(final Context ctx, final String recipeId) {
		// Only the first matching row is read. hasRows has already placed the cursor there.
		Cursor cursor = ctx.getContentResolver().query(RecipeContract.recipesUri, tipImageColumns, "recipe_id =?", new String[]{recipeId}, null);
		String result = null;
		if (hasRows(cursor)) {
			if(cursor.getCount() > 0){
				Tip tip = readTipSummary(cursor);
				result = tip.getImageUrl();
				cursor.close();
			}
		}
		return result;
	}

	/**
	 * Request all tips of a category and return a randomly picked tips image url
	 * from that list
	 * 
	 * @param ctx application context
	 * @param category category to pick from
	 * @return random recipe image url if exists, null otherwise
	 */
	public static String getRandomTipImageUrl(final Context ctx, final RecipeCategory category) {
		final Cursor cursor = ctx.getContentResolver().query(RecipeContract.recipesUri, 
				tipImageColumns, 
				"recipe_categories like ? ",
				new String[]{ "%" + category.ordinal() + "%" }, 
				null);
		String result = null;
		if(hasRows(cursor)){
			if(cursor.getCount() > 0){
				Random random = new Random();
				// nextInt(n) returns 0 to n-1; e.g. 5 rows give an index from 0 to 4.
				final int randomIndex = cursor.getCount() == 1 ? 0 : random.nextInt(cursor.getCount());
				cursor.moveToPosition(randomIndex);
				Tip tip = readTipSummary(cursor);
				result = tip.getImageUrl();
				cursor.close();
			}
		}
		return result;
	}
	
	/**
	 * Search for tips by their name or the ingredients they contain
	 * 
	 * @param ctx application context
	 * @param query search query
	 * @return recipes found
	 */
	public static List<Tip> searchTips(Context ctx, String query) {
		// The query is placed between % wildcards, so a % or _ in it also acts as a wildcard.
		// Duplicates are dropped via List.contains, which relies on Tip.equals.
		final Cursor cursor = ctx.getContentResolver().query(RecipeContract.recipesUri, 
				tipColumns, 
				"recipe_name like ? OR recipe_ingredients like ?",
				new String[]{ "%" + query + "%", "%" +query + "%" }, 
				null);
		List<Tip> result = null;
		if (hasRows(cursor)) {
			result = new ArrayList<Tip>();
			Tip current = null;
			do{
				current = readTip(cursor);
				if(result.contains(current) == false){
					result.add(current);
				}
			}while(cursor.moveToNext());
			cursor.close();
		}
		return result;
	}

	/**
	 * Delete all tips from database
	 * 
	 * @param ctx application context
	 */
	public static void deleteAllTips(Context ctx) {
		if (ctx != null) {
			// A null selection deletes every recipe row. Grocery tables are not touched.
			ctx.getContentResolver().delete(RecipeContract.recipesUri, null, null);
		}
	}
	
	/**
	 * Check if this cursor has any data (closes the cursor if it is empty)
	 * @param cursor cursor to check
	 * @return true if cursor has 1..n rows, false otherwise
	 */
	private static boolean hasRows(final Cursor cursor) {
		// Same contract as the hasRows in GroceryListDao: left on the first row when true, already
		// closed when false.
		boolean result = false;
		if (cursor != null) {
			if (cursor.moveToFirst() == false) {
				cursor.close();
			} else {
				result = true;
			}
		}
		return result;
	}

	/**
	 * Convert Tip object to content values
	 * @param tip tip enity to convert
	 * @return tip as content values
	 */
	private static ContentValues toContentValues(final Tip tip) {
		// Tip fields map onto columns by these names: title to recipe_id, subtitle to recipe_name,
		// author to recipe_ingredients, rating to recipe_image_ratio, source to recipe_time.
		// readTip must read them back in step.
		ContentValues result = new ContentValues();
		result.put("recipe_id", tip.getTitle());
		result.put("recipe_name", tip.getSubtitle());
		result.put("recipe_description", tip.getDescription());
		result.put("recipe_image_url", tip.getImageUrl());
		result.put("recipe_image_ratio", tip.getRating());
		result.put("recipe_ingredients", tip.getAuthor());
		result.put("recipe_time", tip.getSource());
		result.put("recipe_people", tip.getServings());
		// Difficulty is stored as its ordinal plus one, so the first constant is stored as 1.
		result.put("recipe_difficulty", tip.getDifficulty().ordinal() + 1);
		result.put("recipe_date", tip.getTimestamp());
		
		// Ordinals are joined with a comma after each one; ordinals 2 and 5 give "2,5,".
		StringBuilder sb = new StringBuilder();
		ArrayList<RecipeCategory> categories = tip.getCategories();
		for(int i = 0; i < categories.size(); i++) {
			sb.append(String.valueOf(categories.get(i).ordinal()));
			if(i < categories.size()) {//put categories in here as CSV
				sb.append(",");
			}
		}
		result.put("recipe_categories", sb.toString());
		
		sb = new StringBuilder();
		// The stored form is the gender code, optionally followed by "," and the note; code G with
		// note N gives "G,N".
		sb.append(tip.getGenderCode());
		if(TextUtils.isEmpty(tip.getNote()) == false){
			sb.append(",").append(tip.getNote());
		}
		
		result.put("recipe_sender", sb.toString());
		return result;
	}
	
	/**
	 * Convert content values entity to a Tip object
	 * @param cursor cursor pointing to tip entity
	 * @return tip object
	 */
	private static Tip readTip(final Cursor cursor){
		final String recipeId = cursor.getString(cursor.getColumnIndex("recipe_id"));
		final String title = cursor.getString(cursor.getColumnIndex("recipe_name"));
		final ArrayList<RecipeCategory> categories = CategoryHelper.parseCategories(cursor.getString(cursor.getColumnIndex("recipe_categories")));
		final String description = cursor.getString(cursor.getColumnIndex("recipe_description"));
		final String ingredients = cursor.getString(cursor.getColumnIndex("recipe_ingredients"));
		final String imageUrl = cursor.getString(cursor.getColumnIndex("recipe_image_url"));
		final double imageRatio = cursor.getDouble(cursor.getColumnIndex("recipe_image_ratio"));
		// recipe_time is stored as INTEGER but read back here as text.
		final String time = cursor.getString(cursor.getColumnIndex("recipe_time"));
		final int peopleCode = cursor.getInt(cursor.getColumnIndex("recipe_people"));
		final int difficultyCode = cursor.getInt(cursor.getColumnIndex("recipe_difficulty"));
		final long date = cursor.getLong(cursor.getColumnIndex("recipe_date"));
		final String senderCode = cursor.getString(cursor.getColumnIndex("recipe_sender"));
		
		Gender gender = Gender.NOT_SPECIFIED;
		String sender = "";
		// This reverses the sender encoding: "G,N" gives gender from "G" and sender "N", and text
		// after a second comma is dropped. A single character is a gender code only. Longer text
		// with no comma is taken whole as the sender.
		if(TextUtils.isEmpty(senderCode) == false){
			if(senderCode.contains(",")){
				String[] parts = senderCode.split(",", -1);
				gender = TipParser.toGender(parts[0]);
				sender = parts[1];
			}else if(senderCode.length() == 1){
				gender = TipParser.toGender(senderCode);
			}else{
				gender = Gender.NOT_SPECIFIED;
				sender = senderCode;
			}
		}
		
		return new Tip(recipeId, 
				title,
				description,
				ingredients,
				imageUrl,
				imageRatio, 
				TipParser.toDifficulty(difficultyCode), 
				peopleCode,
				time, 
				date, 
				categories,
				gender,
				sender);
	}
	
	/**
	 * Convert content values entity to a Tip object summary
	 * @param cursor cursor pointing to tip entity
	 * @return tip object summary
	 */
	private static Tip readTipSummary(final Cursor cursor){
		final ArrayList<RecipeCategory> categories = CategoryHelper.parseCategories(cursor.getString(cursor.getColumnIndex("recipe_categories")));
		final String imageUrl = cursor.getString(cursor.getColumnIndex("recipe_image_url"));
		final double imageRatio = cursor.getDouble(cursor.getColumnIndex("recipe_image_ratio"));
		
		// The summary holds only image url, ratio and categories. Every other field is null or a
		// fixed default.
		return new Tip(null, //recipe id
				null, //title
				null, //description
				null, //ingredients
				imageUrl,
				imageRatio, 
				Difficulty.MEDIUM, //default
				0, //default
				null, //time 
				0, //date
				categories,
				null,
				null);
	}
}
