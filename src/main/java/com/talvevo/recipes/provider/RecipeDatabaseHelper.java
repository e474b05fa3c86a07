package com.talvevo.recipes.provider;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

/**
 * Database initialisation & structure
 * 
 */
public class RecipeDatabaseHelper extends SQLiteOpenHelper {

	/** Current database version */
	public static final int DATABASE_VERSION = 5;
	
	/** Log tag */
	private static final String TAG = "RecipeDatabase";
	
	/** Constructor */
	public RecipeDatabaseHelper(final Context context) {
		// Raising DATABASE_VERSION makes existing installs run onUpgrade on their next open.
		super(context, "recipes.db", null, DATABASE_VERSION);
	}

	@Override
	public void onCreate(final SQLiteDatabase db) {
		// This runs only when no database file exists yet. The grocery statements must stay
		// identical to createGroceryTables so fresh and upgraded installs end up with the same
		// schema.
		createRecipesTable(db);
		db.execSQL("CREATE TABLE grocery_lists (_id INTEGER PRIMARY KEY AUTOINCREMENT,recipe_id TEXT,grocery_list_name TEXT )");
		db.execSQL("CREATE TABLE grocery_list_items (_id INTEGER PRIMARY KEY AUTOINCREMENT,grocery_list_id INTEGER,name TEXT,is_checked INTEGER,position INTEGER )");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		Log.d(TAG, "onUpgrade() from " + oldVersion + " to " + newVersion);
		// recipes is rebuilt on every upgrade (version 5 added columns), which loses stored recipes
		// until the sync fetches them again. Below version 4 the grocery tables are added; from
		// version 4 on they and their rows are kept.
		if(oldVersion != DATABASE_VERSION){
			Log.d(TAG, "Upgrade unsuccessful -- destroying old data during upgrade");
			db.execSQL("DROP TABLE IF EXISTS recipes");
			createRecipesTable(db);
			if(oldVersion < 4){
				createGroceryTables(db);
			}
		}
	}

	/**
	 * The recipes table of onCreate, also rebuilt on upgrades.
	 */
	private void createRecipesTable(final SQLiteDatabase db) {
		db.execSQL("CREATE TABLE recipes (_id INTEGER PRIMARY KEY AUTOINCREMENT,recipe_id TEXT NOT NULL,recipe_name TEXT NOT NULL,recipe_description TEXT NOT NULL,recipe_image_url TEXT,recipe_image_ratio REAL,recipe_ingredients TEXT NOT NULL,recipe_time INTEGER NOT NULL,recipe_people INTEGER NOT NULL,recipe_difficulty INTEGER NOT NULL,recipe_categories TEXT NOT NULL,recipe_sender TEXT,recipe_createdAt INTEGER,recipe_seasons TEXT,recipe_zzz TEXT,recipe_portion TEXT,recipe_oven INTEGER,recipe_hot INTEGER,recipe_dairy INTEGER )");
	}

	/**
	 * Same grocery DDL as onCreate, for upgrades from versions without grocery lists.
	 */
	private void createGroceryTables(final SQLiteDatabase db) {
		db.execSQL("CREATE TABLE grocery_lists (_id INTEGER PRIMARY KEY AUTOINCREMENT,recipe_id TEXT,grocery_list_name TEXT )");
		db.execSQL("CREATE TABLE grocery_list_items (_id INTEGER PRIMARY KEY AUTOINCREMENT,grocery_list_id INTEGER,name TEXT,is_checked INTEGER,position INTEGER )");
	}
}
