/*
 * Receives clicks on a grocery list: one call carries the position, the other carries the clicked
 * view.
 */
package com.talvevo.recipes.callbacks;

import android.view.View;

import com.talvevo.recipes.old_data.old_model.GroceryList;

public interface GroceryItemListener {
	void onItemClick(GroceryList groceryList, int position);
	void onItemViewClick(GroceryList groceryList, View view);
}
