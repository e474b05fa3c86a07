/*
 * Builds a GroceryListAdapter over seven fixed rows and drives it without a real layout: two
 * loading rows at the ends, a name row, three items and an empty row. bind creates and binds one
 * holder for a position, the tests click or check that holder's views, and texts reads back the
 * adapter's GroceryList. Deletions reach the test through the deleted list passed to the adapter.
 * setUp runs before each test, so every test starts from bread, milk and eggs with none checked.
 */
package com.talvevo.recipes.tools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.ContextThemeWrapper;

import com.talvevo.recipes.R;
import com.talvevo.recipes.old_adapters.GroceryListAdapter;
import com.talvevo.recipes.old_adapters.old_viewholders.GroceryCheckedListItemViewHolder;
import com.talvevo.recipes.old_adapters.old_viewholders.GroceryListItemViewHolder;
import com.talvevo.recipes.old_data.old_model.GroceryList;
import com.talvevo.recipes.old_data.old_model.GroceryListItem;
import com.talvevo.recipes.old_data.old_viewmodels.BaseViewModel;
import com.talvevo.recipes.old_data.old_viewmodels.EmptyViewModel;
import com.talvevo.recipes.old_data.old_viewmodels.GroceryItemViewModel;
import com.talvevo.recipes.old_data.old_viewmodels.LoadingViewModel;
import com.talvevo.recipes.old_data.old_viewmodels.StringViewModel;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

/**
 * The grocery editor's row rules: checking moves an item under the checked separator, unchecking
 * brings it back, rows swap only among unchecked items, a deleted item comes back where it was.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class GroceryListAdapterTest {

    private GroceryListAdapter adapter;
    private RecyclerView parent;
    /**
     * Collects each item the adapter passes to its delete callback; the restore test reads the
     * item back from here.
     */
    private final List<GroceryListItem> deleted = new ArrayList<>();

    private static GroceryListItem item(String text) {
        GroceryListItem item = new GroceryListItem();
        item.note = text;
        return item;
    }

    @Before
    public void setUp() {
        // Wraps the application in AppTheme so the inflated row layouts get the app's theme.
        Context context = new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme);
        List<BaseViewModel> rows = new ArrayList<>();
        rows.add(new LoadingViewModel());
        rows.add(new StringViewModel("Party"));
        rows.add(new GroceryItemViewModel(item("bread")));
        rows.add(new GroceryItemViewModel(item("milk")));
        rows.add(new GroceryItemViewModel(item("eggs")));
        rows.add(new EmptyViewModel());
        rows.add(new LoadingViewModel());
        // The id and name given here come back in toGroceryList; the last argument is a handler
        // that does nothing.
        adapter = new GroceryListAdapter(context, "list-1", "Party", rows, deleted::add, holder -> { });
        // Serves only as the inflation parent for onCreateViewHolder; the holders are never
        // attached to it.
        parent = new RecyclerView(context);
        parent.setLayoutManager(new LinearLayoutManager(context));
    }

    private RecyclerView.ViewHolder bind(int position) {
        // Asks for the view type at the position so the holder class matches the row, as
        // RecyclerView itself would.
        RecyclerView.ViewHolder holder = adapter.onCreateViewHolder(parent, adapter.getItemViewType(position));
        adapter.onBindViewHolder(holder, position);
        return holder;
    }

    private List<String> texts() {
        List<String> texts = new ArrayList<>();
        for (GroceryListItem item : adapter.toGroceryList().items) {
            // A trailing + marks a checked item, so [milk, eggs, bread+] means bread is checked
            // and listed after the unchecked items.
            texts.add(item.note + (item.checked ? "+" : ""));
        }
        return texts;
    }

    @Test
    public void checkingMovesTheItemUnderTheSeparatorAndUncheckingBringsItBack() {
        ((GroceryListItemViewHolder) bind(2)).cbIsChecked.setChecked(true);
        // Checking bread at position 2 has already moved it to the end of the items when texts is
        // read, so the move happens inside the checkbox's change handling.
        assertEquals("[milk, eggs, bread+]", texts().toString());
        // rows: span, name, milk, eggs, add, separator, bread, span
        assertEquals(BaseViewModel.ViewModelKind.CHECKED_SEPARATOR, adapter.getItemViewType(5) + 1);

        ((GroceryCheckedListItemViewHolder) bind(6)).cbIsChecked.setChecked(false);
        // Unchecking bread at position 6 puts it back among the unchecked items, after milk and
        // eggs rather than at its first place.
        assertEquals("[milk, eggs, bread]", texts().toString());
        // Seven rows again, one fewer than the eight in the row comment above, so the separator
        // row goes away once nothing is checked.
        assertEquals(7, adapter.getItemCount());
    }

    @Test
    public void onlyUncheckedItemsSwap() {
        // canSwap both checks and performs the move. Eggs at 4 goes to 2 and bread and milk shift
        // down one, giving [eggs, bread, milk] rather than an exchange of the two rows.
        assertTrue(adapter.canSwap(4, 2));
        assertEquals("[eggs, bread, milk]", texts().toString());
        // Position 1 is the name row and position 5 the EmptyViewModel row, so both refused moves
        // involve a row that holds no item.
        assertFalse(adapter.canSwap(1, 2));
        assertFalse(adapter.canSwap(2, 5));
    }

    @Test
    public void aDeletedItemIsRestoredWhereItWas() {
        ((GroceryListItemViewHolder) bind(3)).ivDelete.performClick();
        // Deleting milk at position 3 drops it from the list and passes it to the delete callback
        // exactly once.
        assertEquals("[bread, eggs]", texts().toString());
        assertEquals(1, deleted.size());

        // The item returns between bread and eggs, its old place, not at the end.
        adapter.addItem(deleted.get(0));
        assertEquals("[bread, milk, eggs]", texts().toString());
        // The id and name given to the constructor survive the delete and the re-add.
        GroceryList list = adapter.toGroceryList();
        assertEquals("Party", list.name);
        assertEquals("list-1", list.id);
    }
}
