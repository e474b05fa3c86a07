/*
 * Saves a grocery list through GroceryListRepository's static calls and reads it back by recipe
 * id. It then saves an edited copy of the stored list and finally deletes it. Items carry their
 * text in note and their position in quantity. Saved as sugar (2) then eggs (1), they come back
 * with eggs first.
 */
package com.talvevo.recipes.data.provider;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Context;

import com.talvevo.recipes.old_data.old_model.GroceryList;
import com.talvevo.recipes.old_data.old_model.GroceryListItem;
import com.talvevo.recipes.old_provider.recipedb.GroceryListRepository;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class GroceryListRepositoryTest {

    /**
     * quantity is used here to hold the item's position.
     */
    private static GroceryListItem item(String text, int position) {
        GroceryListItem item = new GroceryListItem();
        item.note = text;
        item.quantity = position;
        return item;
    }

    @Test
    public void savedListIsReadBackByRecipeAndUpdatedInPlace() {
        Context context = RuntimeEnvironment.getApplication();
        GroceryList list = new GroceryList();
        list.recipeId = "Rc2Tiramis";
        list.name = "Tiramisu";
        list.items = Arrays.asList(item("sugar", 2), item("eggs", 1));
        // After saving, list.id must equal the id of the copy read back.
        GroceryListRepository.saveGroceryList(context, list);

        GroceryList stored = GroceryListRepository.getGroceryListByRecipeId(context, "Rc2Tiramis");
        assertEquals(list.id, stored.id);
        assertEquals("Tiramisu", stored.name);
        assertEquals("eggs", stored.items.get(0).note);
        // Each stored item's name holds the id of the list it belongs to.
        assertEquals(stored.id, stored.items.get(0).name);

        stored.items = Arrays.asList(item("cocoa", 1));
        stored.items.get(0).checked = true;
        // Saving the stored copy, which keeps its id, updates that list: the count stays at one
        // and the new item's checked flag is kept.
        GroceryListRepository.saveGroceryList(context, stored);
        assertEquals(1, GroceryListRepository.getGroceryLists(context).size());
        assertEquals(true, GroceryListRepository.getGroceryListByRecipeId(context, "Rc2Tiramis").items.get(0).checked);

        GroceryListRepository.deleteGroceryList(context, stored);
        // With no lists left the repository returns null, not an empty list.
        assertNull(GroceryListRepository.getGroceryLists(context));
    }
}
