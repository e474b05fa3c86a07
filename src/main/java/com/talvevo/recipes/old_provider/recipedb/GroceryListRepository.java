package com.talvevo.recipes.old_provider.recipedb;

import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.text.TextUtils;

import com.talvevo.recipes.old_data.old_model.GroceryList;
import com.talvevo.recipes.old_data.old_model.GroceryListItem;
import com.talvevo.recipes.old_provider.RecipeUris;

import java.util.ArrayList;
import java.util.List;
import java.util.ListIterator;

/**
 * Reads and writes grocery lists through the provider. A list's database _id travels as text in
 * GroceryList's id. Each item's name holds the _id of its parent list.
 */
public class GroceryListRepository {

	/**
	 * Rows are read by column name, so the order here does not matter.
	 */
	private static final String[] groceryListColumns = {
		"_id",
		"recipe_id",
		"grocery_list_name",
	};
	
	private static final String[] groceryListItemColumns = {
			"_id",
			"grocery_list_id",
			"name",
			"position",
			"is_checked",
	};
	
	/**
	 * Retrieve grocery list by recipe id
	 * @param ctx application context
	 * @param recipeId recipe to retrieve
	 * @return grocery list for that recipe (if exists), null otherwise
	 */
	public static GroceryList getGroceryListByRecipeId(final Context ctx, final String recipeId) {
		Cursor cursor = ctx.getContentResolver().query(RecipeUris.groceryListsUri, 
				groceryListColumns, 
				"recipe_id = ?",
				new String[]{recipeId}, 
				null);
		GroceryList result = null;
		if (hasRows(cursor)) {
			result = readGroceryList(cursor);
			// Items are looked up by the list's _id, which is held in id, not by its name.
			// hasRows leaves the cursor open on the first row, so it is closed only on this path.
			result.items = getGroceryListItems(ctx, result.id);
			cursor.close();
		}
		return result;
	}
	
	/**
	 * Retrieve all grocery lists
	 * @param ctx application context
	 * @return all grocery lists (if exists), null otherwise
	 */
	public static List<GroceryList> getGroceryLists(final Context ctx) {
		Cursor cursor = ctx.getContentResolver().query(RecipeUris.groceryListsUri, 
				groceryListColumns, 
				null,
				null,
				null);
		List<GroceryList> result = null;
		if (hasRows(cursor)) {
			result = new ArrayList<GroceryList>();
			do {
				GroceryList current = readGroceryList(cursor);
				// Each list costs one more query to load its items.
				current.items = getGroceryListItems(ctx, current.id);
				result.add(current);
			} while(cursor.moveToNext());
			cursor.close();
		}
		return result;
	}
	
	private static List<GroceryListItem> getGroceryListItems(final Context ctx, final String groceryListId) {
		List<GroceryListItem> result = null;
		
		// Returns null, not an empty list, both for a missing id and for a list with no items.
		if(TextUtils.isEmpty(groceryListId) == false){
			Cursor cursor = ctx.getContentResolver().query(RecipeUris.groceryListItemsUri, 
					groceryListItemColumns, 
					"grocery_list_id = ?",
					new String[]{groceryListId}, 
					"position");
			
			if (hasRows(cursor)) {
				result = new ArrayList<GroceryListItem>();
				do {
					GroceryListItem currentItem = readGroceryListItem(cursor);
					result.add(currentItem);
				} while(cursor.moveToNext());
				cursor.close();
			}
			
		}
		return result;
	}

	/**
	 * Save a grocery list in the database (update if it exists, insert otherwise)
	 * @param ctx application context
	 * @param gl grocery list to save
	 * @return saved grocery list
	 */
	public static GroceryList saveGroceryList(final Context ctx, final GroceryList gl) {
		GroceryList result = null;
		if(ctx != null && gl != null){
			final ContentValues cv = toContentValues(gl);
			// A non-empty id is treated as an existing _id. The content values also carry that
			// _id, so an insert here keeps the caller's id.
			if(TextUtils.isEmpty(gl.id) == false){
				//have a grocery list id to use 
				
				//if grocery list id exists -> update it
				final Cursor cursor = ctx.getContentResolver().query(RecipeUris.groceryListsUri, 
					new String[]{"_id"}, 
					"_id = ?",
					new String[]{gl.id}, 
					null);
				if(cursor != null && cursor.getCount() > 0){
					ctx.getContentResolver().update(RecipeUris.groceryListsUri, 
							cv, 
							"_id = ?", new String[]{gl.id});
				}else{
					//insert
					ctx.getContentResolver().insert(RecipeUris.groceryListsUri, cv);
				}
				// Items are always replaced as a whole, on update as well as on insert.
				gl.items = replaceGroceryListItems(ctx, gl.id, gl.items);
				
				if(cursor != null){
					cursor.close();
				}
				result = gl;
			}else{
				//no grocery list id set -> insert as new list and use the generated id
				final Uri uri = ctx.getContentResolver().insert(RecipeUris.groceryListsUri, cv);
				// The new row id becomes the list's id; e.g. .../GroceryLists/12 gives "12", so
				// a later save takes the update branch.
				final long recId = ContentUris.parseId(uri);
				final String groceryListId = String.valueOf(recId);
				gl.id = groceryListId;
				gl.items = replaceGroceryListItems(ctx, groceryListId, gl.items);
				result = gl;
			}
		}
		
		return result;
	}
	
	/**
	 * First deletes every item of the list, then inserts the given items linked to groceryListId.
	 * Null or empty input returns null, and the caller stores that as the list's items.
	 */
	private static List<GroceryListItem> replaceGroceryListItems(final Context ctx, final String groceryListId, List<GroceryListItem> items) {
		if(ctx == null){
			//error case
			items = null;
		}else{
			//delete existing
			ctx.getContentResolver().delete(RecipeUris.groceryListItemsUri, 
					"grocery_list_id = ?",
					new String[]{groceryListId});
			
			if(items == null || items.isEmpty()){
				//no items to insert
				items = null;
			}else{
				//insert all new items
				ListIterator<GroceryListItem> iterator = items.listIterator();
				GroceryListItem current;
				do{
					current = iterator.next();
					current.name = groceryListId;
					// The old rows were just deleted, so each item is inserted with a fresh _id.
					saveGroceryListItem(ctx, current);
				}while(iterator.hasNext());
			}
		}
		return items;
	}

	/**
	 * Returns the row id after the insert, and -1 when the insert returned null.
	 */
	private static long saveGroceryListItem(final Context ctx, final GroceryListItem item) {
		final ContentValues cv = toContentValues(item);
		// Items carry no row id of their own, so each save inserts a new row.
		Uri insertResult = ctx.getContentResolver().insert(RecipeUris.groceryListItemsUri, cv);
		
		long result;
		if(insertResult != null){
			result = ContentUris.parseId(insertResult);
		}else{
			result = -1;
		}
		return result;
	}

	/**
	 * Delete a grocery list from the database
	 * @param ctx application context
	 * @param gl grocery list to delete
	 */
	public static void deleteGroceryList(Context ctx, GroceryList gl) {
		// Only the grocery_lists row is deleted here.
		if (ctx == null || gl == null || TextUtils.isEmpty(gl.id)) {
			return;
		}
		ctx.getContentResolver().delete(RecipeUris.groceryListsUri,
				"_id = ?",
				new String[]{ gl.id });
	}
	
	/**
	 * Check if this cursor has any data (closes the cursor if it is empty)
	 * @param cursor cursor to check
	 * @return true if cursor has 1..n rows, false otherwise
	 */
	private static boolean hasRows(final Cursor cursor) {
		// On true, the cursor is left open on the first row for the caller to read and close. On
		// false, a non-null cursor has already been closed.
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
	
	private static GroceryList readGroceryList(final Cursor cursor){
		// _id is read as text because the id is carried in the list's name string.
		final String gId = cursor.getString(cursor.getColumnIndex("_id"));
		final String rId = cursor.getString(cursor.getColumnIndex("recipe_id"));
		final String name = cursor.getString(cursor.getColumnIndex("grocery_list_name"));
		final GroceryList result = new GroceryList();
		result.id = gId;
		result.recipeId = rId;
		result.name = name;
		return result;
	}
	
	private static GroceryListItem readGroceryListItem(final Cursor cursor){
		
		final String groceryListId = cursor.getString(cursor.getColumnIndex("grocery_list_id"));
		final String label = cursor.getString(cursor.getColumnIndex("name"));
		// The position column feeds the item quantity, the reverse of toContentValues.
		final int quantity = cursor.getInt(cursor.getColumnIndex("position"));
		final int isChecked = cursor.getInt(cursor.getColumnIndex("is_checked"));
		
		final GroceryListItem result = new GroceryListItem();
		result.name = groceryListId;
		result.note = label;
		result.quantity = quantity;
		// Any stored value other than 1 reads as unchecked.
		result.checked = isChecked == 1 ? true : false;
		return result;
	}
	
	private static ContentValues toContentValues(final GroceryList groceryList){
		final ContentValues result = new ContentValues();
		result.put("_id", groceryList.id);
		result.put("recipe_id", groceryList.recipeId);
		result.put("grocery_list_name", groceryList.name);
		return result;
	}
	
	private static ContentValues toContentValues(final GroceryListItem groceryListItem){
		final ContentValues result = new ContentValues();
		// Leaving _id out lets SQLite assign one.
		result.put("grocery_list_id", groceryListItem.name);
		result.put("name", groceryListItem.note);
		result.put("is_checked", groceryListItem.checked == true ? 1 : 0);
		result.put("position", groceryListItem.quantity);
		return result;
	}
}
