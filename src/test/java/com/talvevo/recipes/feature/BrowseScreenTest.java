/*
 * Checks the cookbook, category and search screens against data that the home screen's sync has
 * already stored. Before each test, synced starts MainActivity and waits for "Caprese salad", so
 * the sample recipes are present before any screen reads them. Each test starts its screen, waits
 * for the expected text, and checks what is shown or which intent was started next.
 */
package com.talvevo.recipes.feature;

import static com.talvevo.recipes.feature.ScreenSupport.await;
import static com.talvevo.recipes.feature.ScreenSupport.next;
import static com.talvevo.recipes.feature.ScreenSupport.shown;
import static com.talvevo.recipes.feature.ScreenSupport.start;
import static com.talvevo.recipes.feature.ScreenSupport.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.talvevo.recipes.R;
import com.talvevo.recipes.data.model.RecipeCategory;
import com.talvevo.recipes.feature.category.ui.CategoryActivity;
import com.talvevo.recipes.feature.cookbook.ui.CookbookActivity;
import com.talvevo.recipes.feature.home.ui.MainActivity;
import com.talvevo.recipes.feature.search.ui.SearchActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** Cookbook, category and search screens as the app starts them, over the synced sample data. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class BrowseScreenTest {

    private final Application app = RuntimeEnvironment.getApplication();

    /** The home screen starts the sync of the sample data that these screens read. */
    @Before
    public void synced() throws Exception {
        // Seeing this title on the home screen is taken as the sign that the sync has stored its
        // data.
        await(start(MainActivity.class, MainActivity.createIntent(app)), "Caprese salad");
    }

    @Test
    public void cookbookListsCategoriesAndOpensOne() throws Exception {
        // The flag given to createIntent is false here.
        CookbookActivity cookbook = start(CookbookActivity.class, CookbookActivity.createIntent(app, false));
        await(cookbook, "First courses");
        // The sample has one appetizer: its preview shows, and the counter of the rest opens the category.
        tap(await(cookbook, "+0"));
        // The tap on the counter must start the category screen.
        Intent intent = next(cookbook);
        assertEquals(CategoryActivity.class.getName(), intent.getComponent().getClassName());
        // The default of -1 makes a missing KEY_CATEGORY extra fail the comparison rather than
        // pass.
        assertEquals(RecipeCategory.APPETIZERS.ordinal(), intent.getIntExtra("KEY_CATEGORY", -1));
    }

    @Test
    public void categoryListsOnlyItsRecipes() throws Exception {
        CategoryActivity category = start(CategoryActivity.class, CategoryActivity.IntentBuilder.createIntent(app, RecipeCategory.DESSERTS));
        await(category, "Tiramisu");
        // Recipes from other categories must not appear in the desserts list.
        assertFalse(shown(category).contains("Caprese salad"));
        assertFalse(shown(category).contains("Spaghetti with garlic and oil"));
    }

    @Test
    public void searchFindsBothWordsOrShowsTheEmptyState() throws Exception {
        SearchActivity search = start(SearchActivity.class, SearchActivity.Companion.createIntent(app));
        EditText box = search.findViewById(R.id.et_search);
        box.setText("garlic spaghetti");
        // Sends the keyboard's search action, as pressing search on the soft keyboard would.
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        await(search, "Spaghetti with garlic and oil");
        // Tiramisu must not be among the results for "garlic spaghetti".
        assertFalse(shown(search).contains("Tiramisu"));

        box.setText("sushi");
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // Polls at most 100 rounds, idling and then sleeping 50 ms each, for about 5 s, until the
        // empty view becomes visible.
        for (int i = 0; i < 100 && search.findViewById(R.id.empty_view).getVisibility() != View.VISIBLE; i++) {
            ScreenSupport.idle();
            Thread.sleep(50);
        }
        assertEquals(View.VISIBLE, search.findViewById(R.id.empty_view).getVisibility());
        // The earlier spaghetti result must be gone from the screen once the search finds nothing.
        assertTrue(!shown(search).contains("Spaghetti with garlic and oil"));
    }
}
