package com.talvevo.recipes.old_provider;

import android.net.Uri;

/**
 * Provides constants for accessing the contents of the recipe database
 * 
 */
public class RecipeUris {

	/** Full uri to access the recipe database */
	public static final Uri recipesUri = Uri.parse("content://com.talvevo.recipes.provider.RecipeProvider/Recipes");

	/** Full uri to access the recent recipes */
	public static final Uri recentRecipesUri = Uri.parse("content://com.talvevo.recipes.provider.RecipeProvider/RecentRecipes");

	/** Full uri to search the recipes (no row cap) */
	public static final Uri searchRecipesUri = Uri.parse("content://com.talvevo.recipes.provider.RecipeProvider/SearchRecipes");

	/** Full uri to access the grocery list database */
	public static final Uri groceryListsUri = Uri.parse("content://com.talvevo.recipes.provider.RecipeProvider/GroceryLists");

	/** Full uri to access the grocery list items database */
	public static final Uri groceryListItemsUri = Uri.parse("content://com.talvevo.recipes.provider.RecipeProvider/GroceryListItems");
}
