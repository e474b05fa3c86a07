package com.talvevo.recipes.old_provider.recipedb;

import android.database.Cursor;

/**
 * Cursor checks shared by the stores that read through the recipe content provider.
 */
public abstract class BaseRecipeStore {

  /**
   * True when the cursor has a first row, and leaves it there for the caller to read and close.
   * An empty cursor is closed here.
   */
  protected static boolean isValidCursor(Cursor cursor) {
    if (cursor == null) {
      return false;
    }
    if (!cursor.moveToFirst()) {
      cursor.close();
      return false;
    }
    return true;
  }
}
