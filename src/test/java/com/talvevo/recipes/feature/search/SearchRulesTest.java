/*
 * Runs RecipeSearchRepository over four recipes written to a fresh in-memory Room database before
 * each test, reading results with blockingGet. Filters are switched by writing keys straight into
 * the shared preferences that SearchFiltersLocalDataSource reads, and later searches in the same
 * test see the change. The history test writes through SearchQueryRepository and reads the rows
 * back through the DAO.
 */
package com.talvevo.recipes.feature.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.arch.persistence.room.Room;
import android.content.Context;

import com.talvevo.recipes.data.local.db.AppLocalDataSource;
import com.talvevo.recipes.data.local.mapping.SettingsStore;
import com.talvevo.recipes.data.model.Difficulty;
import com.talvevo.recipes.data.model.Gender;
import com.talvevo.recipes.data.model.Recipe;
import com.talvevo.recipes.data.model.RecipeCategory;
import com.talvevo.recipes.data.model.Season;
import com.talvevo.recipes.data.model.mapper.TimeMapper;
import com.talvevo.recipes.feature.search.filters.local.SearchFiltersLocalDataSource;
import com.talvevo.recipes.feature.search.mapping.RecipeSearchRepository;
import com.talvevo.recipes.feature.search.mapping.SearchQueryRepository;
import com.talvevo.recipes.feature.search.model.SearchRecipeQuery;
import com.talvevo.recipes.feature.search.viewmodel.SearchRecipeViewModel;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Search over the real Room database: query words, filters and the saved history. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SearchRulesTest {

    private AppLocalDataSource db;
    private SettingsStore settings;
    private RecipeSearchRepository search;

    /**
     * Only name, ingredients, category and the oven flag vary, so each test controls exactly what
     * matching and filters see.
     */
    private static Recipe recipe(String id, String name, String ingredients, RecipeCategory category, boolean oven) {
        return new Recipe(id, 1, name, "d", ingredients, "10", "", 2, "p", "", 1.0, Difficulty.EASY,
                new ArrayList<>(Arrays.asList(category)), new ArrayList<>(Arrays.asList(Season.SUMMER)),
                Gender.NOT_SPECIFIED, "", oven, false, false);
    }

    @Before
    public void setUp() {
        Application app = RuntimeEnvironment.getApplication();
        db = Room.inMemoryDatabaseBuilder(app, AppLocalDataSource.class).allowMainThreadQueries().build();
        settings = new SettingsStore(app.getSharedPreferences("RecipesPrefs", Context.MODE_PRIVATE));
        search = new RecipeSearchRepository(db, new SearchFiltersLocalDataSource(settings), new TimeMapper());
        // Recipes 1 and 2 are first courses without oven, 3 is an oven dessert, 4 an oven side
        // dish; basil is in 2 and 3, and tomato is in 1, 2 and 4.
        db.getRecipeDao().insertRecipes(Arrays.asList(
                recipe("1", "Tomato soup", "tomato, onion", RecipeCategory.FIRST_COURSES, false),
                recipe("2", "Pasta with tomato", "pasta, tomato, basil", RecipeCategory.FIRST_COURSES, false),
                recipe("3", "Apple pie", "apple, flour, basil", RecipeCategory.DESSERTS, true),
                recipe("4", "Baked tomato", "tomato, cheese", RecipeCategory.SIDE_DISHES, true)));
    }

    private List<String> names(String query) {
        List<String> names = new ArrayList<>();
        for (SearchRecipeViewModel result : search.searchRecipes(query).blockingGet()) names.add(result.getName());
        return names;
    }

    @Test
    public void everyWordMustMatchNameOrIngredients() {
        // Recipe 3 has basil but no tomato and recipe 1 has tomato but no basil, so only recipe 2
        // contains both words.
        assertEquals(Arrays.asList("Pasta with tomato"), names("tomato basil"));
        // Matches come back sorted by name: Baked, Pasta, Tomato.
        assertEquals(Arrays.asList("Baked tomato", "Pasta with tomato", "Tomato soup"), names("tomato"));
        assertTrue(names("chocolate").isEmpty());
    }

    @Test
    public void queryOfOnlyNonWordCharactersListsEveryRecipe() {
        // "!!!" has no word to match, so no recipe is excluded and all four come back in name
        // order.
        assertEquals(Arrays.asList("Apple pie", "Baked tomato", "Pasta with tomato", "Tomato soup"), names("!!!"));
    }

    @Test
    public void savedFiltersNarrowTheResults() {
        // The no-oven flag drops recipe 4, the only oven recipe that contains tomato.
        settings.putBoolean("KEY_SEARCH_FILTER_NO_OVEN", true);
        assertEquals(Arrays.asList("Pasta with tomato", "Tomato soup"), names("tomato"));

        settings.putBoolean("KEY_SEARCH_FILTER_NO_OVEN", false);
        settings.putBoolean("KEY_SEARCH_FILTER_CATEGORY_ALL", false);
        // With the all-categories flag off, only the side-dish category is allowed, and recipe 4
        // is the single side dish.
        settings.putBoolean("KEY_SEARCH_FILTER_CATEGORY_SIDE", true);
        assertEquals(Arrays.asList("Baked tomato"), names("tomato"));

        // A new filter data source over the same preferences clears the flags, so the three tomato
        // recipes come back.
        new SearchFiltersLocalDataSource(settings).clearFilters();
        assertEquals(3, names("tomato").size());
    }

    @Test
    public void historySavesTheTrimmedQueryAndDropsTheOldestAtTheCap() {
        SearchQueryRepository history = new SearchQueryRepository(db);
        // Leading and trailing spaces are trimmed before saving, so "  soup " is stored as "soup".
        history.saveSearchQuery("  soup ").blockingAwait();
        assertEquals(Arrays.asList("soup"), stored());

        // Entries q1 to q99 are written straight through the DAO, which does not enforce the cap,
        // giving 100 rows with "soup" the oldest.
        for (int i = 1; i < 100; i++) db.getSearchHistoryDao().insertSearch(new SearchRecipeQuery("q" + i));
        assertEquals(100, stored().size());
        history.saveSearchQuery("pie").blockingAwait();
        List<String> stored = stored();
        assertEquals(100, stored.size());
        assertFalse(stored.contains("soup"));
        // At the cap of 100 the oldest entry is removed and the new one is last; rows are read
        // oldest first, so "pie" sits at index 99.
        assertEquals("pie", stored.get(99));
    }

    private List<String> stored() {
        List<String> names = new ArrayList<>();
        for (SearchRecipeQuery q : db.getSearchHistoryDao().getSearches().blockingGet()) names.add(q.getRecipeName());
        return names;
    }
}
