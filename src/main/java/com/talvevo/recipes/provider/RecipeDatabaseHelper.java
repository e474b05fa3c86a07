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
	public static final int DATABASE_VERSION = 4;
	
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
		db.execSQL("CREATE TABLE recipes (_id INTEGER PRIMARY KEY AUTOINCREMENT,recipe_id TEXT NOT NULL,recipe_name TEXT NOT NULL,recipe_description TEXT NOT NULL,recipe_image_url TEXT,recipe_image_ratio REAL,recipe_ingredients TEXT NOT NULL,recipe_time INTEGER NOT NULL,recipe_people INTEGER NOT NULL,recipe_difficulty INTEGER NOT NULL,recipe_categories TEXT NOT NULL,recipe_sender TEXT,recipe_date INTEGER )");
		db.execSQL("CREATE TABLE grocery_lists (_id INTEGER PRIMARY KEY AUTOINCREMENT,recipe_id TEXT,grocery_list_name TEXT )");
		db.execSQL("CREATE TABLE grocery_list_items (_id INTEGER PRIMARY KEY AUTOINCREMENT,grocery_list_id INTEGER,name TEXT,is_checked INTEGER,position INTEGER )");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		Log.d(TAG, "onUpgrade() from " + oldVersion + " to " + newVersion);
		// Below version 3, recipes is dropped and every table is rebuilt, which loses stored
		// recipes. From version 3 on, only the grocery tables are added and recipe rows are kept.
		if(oldVersion != DATABASE_VERSION){
			Log.d(TAG, "Upgrade unsuccessful -- destroying old data during upgrade");
			if(oldVersion < 3){
				db.execSQL("DROP TABLE IF EXISTS recipes");
				onCreate(db);
			}else{
				createGroceryTables(db);
			}
		}
	}

	/**
	 * Same grocery DDL as onCreate, for upgrades that keep the recipes table.
	 */
	private void createGroceryTables(final SQLiteDatabase db) {
		db.execSQL("CREATE TABLE grocery_lists (_id INTEGER PRIMARY KEY AUTOINCREMENT,recipe_id TEXT,grocery_list_name TEXT )");
		db.execSQL("CREATE TABLE grocery_list_items (_id INTEGER PRIMARY KEY AUTOINCREMENT,grocery_list_id INTEGER,name TEXT,is_checked INTEGER,position INTEGER )");
	}
}
