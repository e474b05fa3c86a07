/*
 * Each test builds a fresh in-memory Room database, wires one presenter to a recording view proxy
 * and trampoline schedulers from RecordingViews, then checks the arguments of the last call made
 * on that view. Room Flowables emit on Room's own executor, so the category, cookbook and users'
 * recipes tests poll with await. The search presenter is read straight from the calls map once its
 * method returns. The last test gives io and computation a TestScheduler, so the delayed search
 * runs only when the test advances time.
 */
package com.talvevo.recipes.feature.browse;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.arch.persistence.room.Room;
import android.content.Context;

import com.talvevo.recipes.R;
import com.talvevo.recipes.common.scheduler.SchedulerProvider;
import com.talvevo.recipes.data.db.RecipeRepository;
import com.talvevo.recipes.data.local.db.AppLocalDataSource;
import com.talvevo.recipes.data.local.mapping.SettingsStore;
import com.talvevo.recipes.data.model.Difficulty;
import com.talvevo.recipes.data.model.Gender;
import com.talvevo.recipes.data.model.Recipe;
import com.talvevo.recipes.data.model.RecipeCategory;
import com.talvevo.recipes.data.model.Season;
import com.talvevo.recipes.data.model.mapper.TimeMapper;
import com.talvevo.recipes.feature.RecordingViews;
import com.talvevo.recipes.feature.category.CategoryContract;
import com.talvevo.recipes.feature.category.model.CategoryRecipeViewModel;
import com.talvevo.recipes.feature.category.presenter.CategoryPresenter;
import com.talvevo.recipes.feature.category.repository.CategoryRecipesSource;
import com.talvevo.recipes.feature.category.repository.CategoryRepository;
import com.talvevo.recipes.feature.cookbook.CookbookContract;
import com.talvevo.recipes.feature.cookbook.loader.CookbookLoader;
import com.talvevo.recipes.feature.cookbook.presenter.CookbookPresenter;
import com.talvevo.recipes.feature.cookbook.viewmodel.CookbookViewModel;
import com.talvevo.recipes.feature.home.usersrecipes.RecipeListContract;
import com.talvevo.recipes.feature.home.usersrecipes.gender.UserRecipeListPresenter;
import com.talvevo.recipes.feature.home.usersrecipes.interactor.UsersRecipesInteractor;
import com.talvevo.recipes.feature.search.SearchContract;
import com.talvevo.recipes.feature.search.filters.local.SearchFiltersLocalDataSource;
import com.talvevo.recipes.feature.search.mapping.LocalSearchSource;
import com.talvevo.recipes.feature.search.mapping.RecipeSearchRepository;
import com.talvevo.recipes.feature.search.mapping.SearchQueryRepository;
import com.talvevo.recipes.feature.search.model.SearchRecipeQuery;
import com.talvevo.recipes.feature.search.presenter.SearchPresenter;
import com.talvevo.recipes.feature.search.viewmodel.SearchSuggestionViewModel;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import io.reactivex.Scheduler;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.schedulers.TestScheduler;


/** Category, cookbook, users' recipes and search presenters over the real Room database. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BrowsePresentersTest {

    /**
     * Replaced in setUp before every test, so rows never carry over between tests.
     */
    private AppLocalDataSource db;
    private final RecordingViews views = new RecordingViews();

    /**
     * Only id, name, category and sender vary; the lower-cased name goes in the fifth position.
     * The sender is "" for the first recipe in fill and a name for the other two, which the users'
     * recipes test counts on.
     */
    private static Recipe recipe(String id, String name, RecipeCategory category, String sender) {
        return new Recipe(id, 1, name, "d", name.toLowerCase(), "10", "", 2, "p", "", 1.0, Difficulty.EASY,
                new ArrayList<>(Arrays.asList(category)), new ArrayList<>(Arrays.asList(Season.SUMMER)),
                Gender.FEMALE, sender, false, false, false);
    }

    @Before
    public void setUp() {
        // allowMainThreadQueries lets fill and the DAO reads in the tests run on the test thread
        // without Room rejecting them.
        db = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), AppLocalDataSource.class)
                .allowMainThreadQueries().build();
    }

    /**
     * Two PIZZA recipes and one DESSERTS recipe, two of them with a non-empty sender; APPETIZERS
     * is left empty on purpose for the empty-state checks.
     */
    private void fill() {
        db.getRecipeDao().insertRecipes(Arrays.asList(
                recipe("1", "Margherita", RecipeCategory.PIZZA, ""),
                recipe("2", "Marinara", RecipeCategory.PIZZA, "Anna"),
                recipe("3", "Tiramisu", RecipeCategory.DESSERTS, "Luca")));
    }

    @Test
    public void categoryShowsOnlyItsRecipesOrTheEmptyState() throws Exception {
        fill();
        // Every method of this proxy answers null; the category tests rely only on the local rows,
        // and the proxy just fills CategoryRepository's remote parameter.
        RecipeRepository remote = (RecipeRepository) Proxy.newProxyInstance(RecipeRepository.class.getClassLoader(),
                new Class[]{RecipeRepository.class}, (p, m, a) -> null);
        CategoryPresenter presenter = new CategoryPresenter(views.view(CategoryContract.View.class), views.schedulers,
                new CategoryRecipesSource(db), new CategoryRepository(db, remote, views.schedulers));
        presenter.bindCategory(RecipeCategory.PIZZA);
        List<String> names = new ArrayList<>();
        // Both PIZZA recipes are expected in insertion and alphabetical order, Margherita then
        // Marinara; Tiramisu is DESSERTS and must not appear.
        for (CategoryRecipeViewModel r : (List<CategoryRecipeViewModel>) views.await("showRecipes")[0]) names.add(r.getName());
        assertEquals(Arrays.asList("Margherita", "Marinara"), names);

        // Clearing is needed before the second binding, or the showRecipes entry from PIZZA would
        // still be in the map and make the check on the next lines meaningless.
        views.calls.clear();
        presenter.bindCategory(RecipeCategory.APPETIZERS);
        assertTrue(views.await("showEmptyState") != null);
        // This is checked right after showEmptyState arrives, so a list for the empty category
        // must not have been sent before it.
        assertTrue(!views.calls.containsKey("showRecipes"));
    }

    @Test
    public void cookbookListsEveryCategoryWithItsCount() throws Exception {
        fill();
        new CookbookPresenter(views.view(CookbookContract.View.class), new CookbookLoader(db), views.schedulers)
                .loadCookbook(false, false, true);
        List<CookbookViewModel> items = (List<CookbookViewModel>) views.await("showCookbookItems")[0];
        // One item per category, eight in all, including categories with no recipes, which carry a
        // count of zero rather than being left out.
        assertEquals(8, items.size());
        // Keyed by category; if a category appeared twice, the later item's count would overwrite
        // the earlier one here.
        Map<RecipeCategory, Integer> counts = new LinkedHashMap<>();
        for (CookbookViewModel item : items) counts.put(item.getCategory(), item.getTotalRecipesCount());
        assertEquals(Integer.valueOf(2), counts.get(RecipeCategory.PIZZA));
        assertEquals(Integer.valueOf(1), counts.get(RecipeCategory.DESSERTS));
        assertEquals(Integer.valueOf(0), counts.get(RecipeCategory.APPETIZERS));
    }

    @Test
    public void usersRecipesAreTheSentOnesOrTheEmptyState() throws Exception {
        UserRecipeListPresenter presenter = new UserRecipeListPresenter(views.view(RecipeListContract.View.class),
                views.schedulers, new UsersRecipesInteractor(db));
        // No fill happens before onResume, so the database is empty and only the empty state can
        // arrive.
        presenter.onResume();
        assertTrue(views.await("showEmptyState") != null);

        views.calls.clear();
        fill();
        // After fill, onRefresh must report the two recipes with a sender, Marinara and Tiramisu;
        // Margherita, whose sender is "", is left out.
        presenter.onRefresh();
        assertEquals(2, ((List<?>) views.await("showRecipes")[0]).size());
    }

    @Test
    public void searchShowsResultsWithHistoryOrTheEmptyState() {
        fill();
        // The stored history entry is lower case, so it can be told apart from the recipe name
        // "Margherita" in the suggestions.
        db.getSearchHistoryDao().insertSearch(new SearchRecipeQuery("margherita"));
        // The filters read their flags from the "RecipesPrefs" preferences, which start empty in
        // each Robolectric test, so no filter narrows these results.
        SettingsStore settings = new SettingsStore(RuntimeEnvironment.getApplication()
                .getSharedPreferences("RecipesPrefs", Context.MODE_PRIVATE));
        SearchFiltersLocalDataSource filters = new SearchFiltersLocalDataSource(settings);
        SearchPresenter presenter = new SearchPresenter(views.view(SearchContract.View.class),
                new RecipeSearchRepository(db, filters, new TimeMapper()), new LocalSearchSource(db),
                new SearchQueryRepository(db), filters, views.schedulers);

        // Trampoline runs delayed tasks by sleeping on the calling thread, so the search's delay
        // has passed and the view calls are recorded by the time search returns.
        presenter.search("mar");
        // "mar" matches Margherita and Marinara; Tiramisu does not contain it.
        assertEquals(2, ((List<?>) views.calls.get("showSearchResults")[0]).size());
        List<String> suggestions = new ArrayList<>();
        for (SearchSuggestionViewModel s : (List<SearchSuggestionViewModel>) views.calls.get("showSearchSuggestions")[0]) {
            suggestions.add(s.getType() + ":" + s.getRecipeName());
        }
        // History suggestions come first and recipe-name suggestions follow, each tagged with its
        // type.
        assertEquals(Arrays.asList("HISTORY:margherita", "SEARCH:Margherita", "SEARCH:Marinara"), suggestions);

        views.calls.clear();
        // A query that matches nothing shows the empty state and is saved to history.
        presenter.submitQuery("sushi");
        assertTrue(views.calls.containsKey("showEmptyState"));
        // Index 1 because "margherita" was stored first; the newly submitted query is saved after
        // it.
        assertEquals("sushi", db.getSearchHistoryDao().getSearches().blockingGet().get(1).getRecipeName());
    }

    @Test
    public void aNewerTypedQueryOrAClearedOneDropsTheDelayedSearch() {
        fill();
        // A TestScheduler's clock moves only on advanceTimeBy, so both searches are queued before
        // either delay can finish.
        TestScheduler io = new TestScheduler();
        SearchFiltersLocalDataSource filters = new SearchFiltersLocalDataSource(new SettingsStore(RuntimeEnvironment
                .getApplication().getSharedPreferences("RecipesPrefs", Context.MODE_PRIVATE)));
        SearchPresenter presenter = new SearchPresenter(views.view(SearchContract.View.class),
                new RecipeSearchRepository(db, filters, new TimeMapper()), new LocalSearchSource(db),
                new SearchQueryRepository(db), filters, new SchedulerProvider() {
                    // io and computation share the TestScheduler so one advance moves every
                    // delayed step; ui stays trampoline so view calls happen at once when a result
                    // is delivered.
                    @Override public Scheduler io() { return io; }
                    @Override public Scheduler computation() { return io; }
                    @Override public Scheduler ui() { return Schedulers.trampoline(); }
                });

        presenter.search("mar");
        presenter.search("sushi");
        // One second is enough for the delay of the surviving search; only "sushi", the later
        // query, should produce a view call.
        io.advanceTimeBy(1, TimeUnit.SECONDS);
        assertFalse("results of the replaced 'mar' search", views.calls.containsKey("showSearchResults"));
        // The second argument of showEmptyState is a string resource id; "sushi" gets the
        // no-results title.
        assertEquals(R.string.search_no_results_title, views.calls.get("showEmptyState")[1]);

        presenter.search("mar");
        presenter.search("");
        // The empty query replaces the pending "mar" search, and the view shows the start title
        // instead of any results.
        io.advanceTimeBy(1, TimeUnit.SECONDS);
        assertFalse("results of the cleared 'mar' search", views.calls.containsKey("showSearchResults"));
        assertEquals(R.string.search_start_title, views.calls.get("showEmptyState")[1]);
    }
}
