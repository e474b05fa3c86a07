/*
 * Drives the grocery screens end to end. It opens GroceryListActivity, builds a list in the
 * GroceryListCreateOrEditFragment editor through the row views, and leaves the editor to read what
 * GroceryListRepository stored. It then opens a fresh activity to delete the list and undo the
 * deletion. Positions shift as rows are added, checked and moved, so each step relies on the row
 * order the step before it left; row scrolls to a position and waits for layout before returning
 * that row's view.
 */
package com.talvevo.recipes.tools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.talvevo.recipes.R;
import com.talvevo.recipes.old_activities.old_utilities.GroceryListActivity;
import com.talvevo.recipes.old_adapters.GroceryListAdapter;
import com.talvevo.recipes.old_data.old_model.GroceryList;
import com.talvevo.recipes.old_data.old_model.GroceryListItem;
import com.talvevo.recipes.old_fragments.GroceryListCreateOrEditFragment;
import com.talvevo.recipes.old_provider.recipedb.GroceryListRepository;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.List;

/**
 * Grocery lists: a list made with three items, one checked, one moved, one deleted and put back,
 * is there when the screen opens again; a deleted list comes back with undo.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class GroceryListsTest {

    /**
     * Advances the main looper's fake clock by millis.
     */
    private static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /**
     * Returns the laid-out view at the position; it throws a NullPointerException if the row still
     * has no holder after scrolling.
     */
    private static View row(RecyclerView list, int position) {
        list.scrollToPosition(position);
        idle(50);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void createCheckMoveDeleteUndoAndPersist() {
        GroceryListActivity activity = Robolectric.buildActivity(GroceryListActivity.class).setup().visible().get();
        idle(50);
        activity.findViewById(R.id.fab_add_list).performClick();
        // One second of fake time lets the editor fragment be added before it is looked up by TAG.
        idle(1000);
        View editor = activity.getSupportFragmentManager().findFragmentByTag(GroceryListCreateOrEditFragment.TAG).getView();
        RecyclerView items = editor.findViewById(R.id.rv_grocery_list_items);
        GroceryListAdapter adapter = (GroceryListAdapter) items.getAdapter();

        // rows: span, name, item, add, span
        ((android.support.design.widget.TextInputLayout) row(items, 1).findViewById(R.id.til_grocery_list_name)).getEditText().setText("Party");
        ((EditText) row(items, 2).findViewById(R.id.et_item_name)).setText("bread");
        // Clicking the add row at 3 inserts a new item row there and pushes the add row to 4,
        // which the next click uses for eggs.
        row(items, 3).performClick();
        idle(50);
        ((EditText) row(items, 3).findViewById(R.id.et_item_name)).setText("milk");
        row(items, 4).performClick();
        idle(50);
        ((EditText) row(items, 4).findViewById(R.id.et_item_name)).setText("eggs");

        ((CheckBox) row(items, 3).findViewById(R.id.cb_is_checked)).setChecked(true);   // milk
        idle(50);
        // With milk checked the rows read span, name, bread, eggs, add, separator, milk, span, so
        // eggs sits at 3 and moves to 2.
        assertTrue(adapter.canSwap(3, 2));                                               // eggs above bread
        row(items, 3).findViewById(R.id.iv_delete_item).performClick();                  // bread
        idle(50);
        // The snackbar's action puts bread back at its old place after eggs, as the saved order
        // below shows.
        activity.findViewById(R.id.snackbar_action).performClick();
        idle(50);

        // The stored list is read only after the back arrow and a second of fake time.
        editor.findViewById(R.id.iv_back_arrow).performClick();
        idle(1000);

        List<GroceryList> saved = GroceryListRepository.getGroceryLists(activity);
        assertEquals(1, saved.size());
        StringBuilder texts = new StringBuilder();
        for (GroceryListItem item : saved.get(0).items) {
            texts.append(item.note).append(item.checked ? "+ " : " ");
        }
        // Unchecked items come first in their row order, then the checked milk, each followed by a
        // space.
        assertEquals("eggs bread milk+ ", texts.toString());
        assertEquals("Party", saved.get(0).name);

        // reopened, the list is there; deleting it offers undo
        GroceryListActivity again = Robolectric.buildActivity(GroceryListActivity.class).setup().visible().get();
        idle(50);
        RecyclerView lists = again.findViewById(R.id.rv_grocery_lists);
        // Two rows for one stored list, so the adapter holds one other row and the list sits at
        // position 1.
        assertEquals(2, lists.getAdapter().getItemCount());
        row(lists, 1).findViewById(R.id.iv_delete_list).performClick();
        idle(50);
        // With no list stored the repository returns null, not an empty list.
        assertEquals(null, GroceryListRepository.getGroceryLists(again));
        again.findViewById(R.id.snackbar_action).performClick();
        // 400 ms of fake time pass before the restored list is checked, both in storage and on
        // screen.
        idle(400);
        assertEquals(1, GroceryListRepository.getGroceryLists(again).size());
        assertEquals(2, lists.getAdapter().getItemCount());
    }
}
