package com.talvevo.recipes.provider;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteQueryBuilder;
import android.net.Uri;
import android.text.TextUtils;

import com.talvevo.recipes.old_provider.RecipeUris;

/**
 * Content provider for recipes and grocery lists
 *
 */
public class RecipeProvider extends ContentProvider {

	/**
	 * Row cap for the RecentRecipes path, kept as text because SQLiteQueryBuilder.query takes its
	 * limit as a string.
	 */
	private static final String recentRecipesLimit = String.valueOf(16);
	
	private static final int RECIPES = 100;
	private static final int RECENT_RECIPES = 101;
	private static final int GROCERY_LISTS = 102;
	private static final int GROCERY_LIST_ITEMS = 103;
	private static final int SEARCH_RECIPES = 104;
	
	private RecipeDatabaseHelper dbHelper;
	private UriMatcher uriMatcher;
	
	/**
	 * The authority is the class's full name and must equal the authority in the RecipeUris
	 * URIs, or every match returns NO_MATCH. Only exact paths are registered, so a URI with an
	 * appended id, such as the one insert returns, does not match.
	 */
	private static UriMatcher buildUriMatcher() {
		UriMatcher matcher = new UriMatcher(UriMatcher.NO_MATCH);
		final String authority = RecipeProvider.class.getName();
		
		//uris for connecting to recipes table
		matcher.addURI(authority, "Recipes", RECIPES);
		// RecentRecipes is read-only: insert, delete and update all reach their default branch and
		// throw for it.
		matcher.addURI(authority, "RecentRecipes", RECENT_RECIPES);		
		// SearchRecipes is read-only too, and returns every matching row.
		matcher.addURI(authority, "SearchRecipes", SEARCH_RECIPES);
		
		//uris for grocery list table
		matcher.addURI(authority, "GroceryLists", GROCERY_LISTS);
		matcher.addURI(authority, "GroceryListItems", GROCERY_LIST_ITEMS);
		return matcher;
	}
	
	@Override
	public boolean onCreate() {
		//1. initialise the database helper
		dbHelper = new RecipeDatabaseHelper(getContext());
		
		//2. build uri matchers
		uriMatcher = buildUriMatcher();
		return true;
	}
	
	@Override
	public Cursor query(Uri uri, String[] projection, String selection,String[] selectionArgs, String sortOrder) {
		SQLiteQueryBuilder qb = new SQLiteQueryBuilder();
		String rowLimit = null;
		
		// Both recipe paths read the same table and differ only in the row cap. Grocery tables are
		// read uncapped.
		switch (uriMatcher.match(uri)) {
			case RECIPES:
				qb.setTables("recipes");
				//limit number of recipes returned on load
				rowLimit = "200";
				break;
			case RECENT_RECIPES:
				qb.setTables("recipes");
				//limit number of recipes to be returned
				rowLimit = recentRecipesLimit;
				break;
			case SEARCH_RECIPES:
				qb.setTables("recipes");
				break;
			case GROCERY_LISTS:
				qb.setTables("grocery_lists");
				break;		
			case GROCERY_LIST_ITEMS:
				qb.setTables("grocery_list_items");
				break;		
			default:
				throw new IllegalArgumentException("Unknown URI" + uri);
		}
		SQLiteDatabase db = dbHelper.getReadableDatabase();
		Cursor result;
		// The limit is passed only when a case set one, so grocery queries return every matching
		// row.
		if(!TextUtils.isEmpty(rowLimit)){
			result =  qb.query(db, projection, selection, selectionArgs, null, null, sortOrder, rowLimit);
		}else{
			result =  qb.query(db, projection, selection, selectionArgs, null, null, sortOrder);
		}
		return result;
	}

	@Override
	public String getType(Uri uri) {
		switch (uriMatcher.match(uri)) {
		case RECIPES:
		// RecentRecipes shares the Recipe type. Only collection (dir) types are reported.
		case RECENT_RECIPES:
		case SEARCH_RECIPES:
			return "vnd.android.cursor.dir/vnd.talvevo.recipes.Recipe";
		case GROCERY_LISTS:
		case GROCERY_LIST_ITEMS:
			return "vnd.android.cursor.dir/vnd.talvevo.recipes.GroceryList";
		default :
			throw new UnsupportedOperationException("Unknown uri: " + uri);
		}
	}

	@Override
	public Uri insert(Uri uri, ContentValues values) {
		final Context ctx = getContext();
		if(ctx == null){
			return null;
		}
		
		//check that uri & values are valid
		final int uriCode = uriMatcher.match(uri);
		// This check runs before the database is opened. An unknown URI gets
		// IllegalArgumentException here, while RecentRecipes passes it and throws
		// UnsupportedOperationException in the switch.
		if (uriCode == UriMatcher.NO_MATCH || values == null || values.size() == 0) {
		    throw new IllegalArgumentException("Unknown URI " + uri + ", or illegal values provided.");
		}
		
		//determine table and uri to insert into
		Uri contentUri;
		long id;
		final SQLiteDatabase db = dbHelper.getWritableDatabase();
		switch (uriCode) {
		case RECIPES:
			id = db.insert("recipes", null, values);
			contentUri = RecipeUris.recipesUri;
			break;
		case GROCERY_LISTS:
			id = db.insert("grocery_lists", null, values);
			contentUri = RecipeUris.groceryListsUri;
			break;
		case GROCERY_LIST_ITEMS:
			id = db.insert("grocery_list_items", null, values);
			contentUri = RecipeUris.groceryListItemsUri;
			break;	
		default:
			throw new UnsupportedOperationException("Unknown uri: " + uri);
		}	
		
		//insert into table
		if (id > 0) {
		    Uri returnUri = ContentUris.withAppendedId(contentUri, id);
		    ctx.getContentResolver().notifyChange(contentUri, null);
		    return returnUri;
		}
		return null;
	}

	@Override
	public int delete(Uri uri, String selection, String[] selectionArgs) {
		//determine table to delete from
		final SQLiteDatabase db = dbHelper.getWritableDatabase();
		// Unlike insert, no change notification is sent here. The returned count is the number of
		// rows affected, and a null selection deletes every row of the table.
		switch (uriMatcher.match(uri)) {
		case RECIPES:
			return db.delete("recipes", selection, selectionArgs);
		case GROCERY_LISTS:
			return db.delete("grocery_lists", selection, selectionArgs);
		case GROCERY_LIST_ITEMS:
			return db.delete("grocery_list_items", selection, selectionArgs);	
		default:
			throw new UnsupportedOperationException("Unknown uri: " + uri);
		}	
	}

	@Override
	public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
		//determine table to update
		final SQLiteDatabase db = dbHelper.getWritableDatabase();
		switch (uriMatcher.match(uri)) {
			case RECIPES:
				return db.update("recipes", values, selection, selectionArgs);
			case GROCERY_LISTS:
				return db.update("grocery_lists", values, selection, selectionArgs);
			case GROCERY_LIST_ITEMS:
				return db.update("grocery_list_items", values, selection, selectionArgs);	
			default:
				throw new UnsupportedOperationException("Unknown uri: " + uri);
		}	
	}

}
