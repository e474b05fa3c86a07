/*
 * Tests the recent and popular home tabs: each test builds a fresh in-memory Room database and
 * preferences store, and a remote proxy that answers Maybe.empty() to every call. Presenters from
 * recent() and popular() write into the same RecordingViews map, so a test that uses both clears
 * the map, and stops the first presenter's subscription, before reading the second. Room Flowables
 * keep emitting after inserts, so rows added after start reach the view without another call. The
 * last test feeds the presenters' lists into HomeRecipesAdapter to check its item count and insert
 * notifications.
 */
package com.talvevo.recipes.feature.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.arch.persistence.room.Room;
import android.content.Context;
import android.support.v7.widget.RecyclerView;

import com.talvevo.recipes.common.ContextHolder;
import com.talvevo.recipes.common.usecase.ConnectivityChecker;
import com.talvevo.recipes.common.usecase.CoverImageLoader;
import com.talvevo.recipes.common.usecase.GridSizeProvider;
import com.talvevo.recipes.common.usecase.NumberFormatter;
import com.talvevo.recipes.data.db.RecipeRepository;
import com.talvevo.recipes.data.local.db.AppLocalDataSource;
import com.talvevo.recipes.data.local.mapping.SettingsStore;
import com.talvevo.recipes.data.model.Difficulty;
import com.talvevo.recipes.data.model.Gender;
import com.talvevo.recipes.data.model.Recipe;
import com.talvevo.recipes.data.model.RecipeCategory;
import com.talvevo.recipes.data.model.RecipeStats;
import com.talvevo.recipes.data.model.Season;
import com.talvevo.recipes.data.model.mapper.TimeMapper;
import com.talvevo.recipes.feature.RecordingViews;
import com.talvevo.recipes.feature.home.actions.HomeSection;
import com.talvevo.recipes.feature.home.factory.HomeDimens;
import com.talvevo.recipes.feature.home.popular.PopularContract;
import com.talvevo.recipes.feature.home.popular.data.local.PopularUpdateStore;
import com.talvevo.recipes.feature.home.popular.domain.PopularRecipesInteractor;
import com.talvevo.recipes.feature.home.popular.domain.PopularRecipesRepository;
import com.talvevo.recipes.feature.home.popular.model.PopularRecipeViewModel;
import com.talvevo.recipes.feature.home.popular.presenter.PopularPresenter;
import com.talvevo.recipes.feature.home.recent.RecentContract;
import com.talvevo.recipes.feature.home.recent.model.RecentRecipeViewModel;
import com.talvevo.recipes.feature.home.recent.presenter.RecentRecipesPresenter;
import com.talvevo.recipes.feature.home.recent.store.RecentUpdateStore;
import com.talvevo.recipes.feature.home.recent.usecase.RecentLocalStore;
import com.talvevo.recipes.feature.home.recent.usecase.RecentRepository;
import com.talvevo.recipes.feature.home.ui.HomeRecipesAdapter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import io.reactivex.Maybe;

/** The recent and popular tabs over the real Room database; the remote source answers nothing new. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class HomeTabsPresentersTest {

    private AppLocalDataSource db;
    private SettingsStore settings;
    /**
     * Every method returns Maybe.empty(), so a remote fetch completes with nothing and only the
     * local rows reach the view.
     */
    private RecipeRepository remote;
    private final RecordingViews views = new RecordingViews();

    /**
     * The second argument is the creation time the recent tab sorts by; a larger value counts as
     * newer.
     */
    private static Recipe recipe(String id, long createdAt) {
        return new Recipe(id, createdAt, "n" + id, "d", "i", "10", "", 2, "p", "", 1.0, Difficulty.EASY,
                new ArrayList<>(Arrays.asList(RecipeCategory.PIZZA)), new ArrayList<>(Arrays.asList(Season.SUMMER)),
                Gender.NOT_SPECIFIED, "", false, false, false);
    }

    @Before
    public void setUp() {
        Application app = RuntimeEnvironment.getApplication();
        db = Room.inMemoryDatabaseBuilder(app, AppLocalDataSource.class).allowMainThreadQueries().build();
        // The update stores keep their state in these preferences, which start empty in every
        // Robolectric test.
        settings = new SettingsStore(app.getSharedPreferences("RecipesPrefs", Context.MODE_PRIVATE));
        remote = (RecipeRepository) Proxy.newProxyInstance(RecipeRepository.class.getClassLoader(),
                new Class[]{RecipeRepository.class}, (p, m, a) -> Maybe.empty());
    }

    /**
     * Each call builds a new presenter, but they all report to the same views map.
     */
    private RecentRecipesPresenter recent() {
        return new RecentRecipesPresenter(views.view(RecentContract.RecentView.class),
                new RecentLocalStore(db), new RecentRepository(db, remote, views.schedulers), new RecentUpdateStore(settings), views.schedulers);
    }

    private PopularPresenter popular() {
        return new PopularPresenter(views.view(PopularContract.PopularView.class), views.schedulers,
                new PopularRecipesInteractor(db, views.schedulers), new PopularRecipesRepository(db, remote, views.schedulers),
                new PopularUpdateStore(settings), new ConnectivityChecker(RuntimeEnvironment.getApplication()));
    }

    @Test
    public void recentTabShowsTheNewestFirstOrTheEmptyState() throws Exception {
        RecentRecipesPresenter presenter = recent();
        presenter.start();
        // The empty database gives the empty state before any rows exist.
        assertTrue(views.await("showEmpty") != null);

        // Inserted after start; the open Room Flowable emits again, so start is not called a
        // second time.
        db.getRecipeDao().insertRecipes(Arrays.asList(recipe("a", 1), recipe("b", 3), recipe("c", 2)));
        List<String> ids = new ArrayList<>();
        for (RecentRecipeViewModel r : (List<RecentRecipeViewModel>) views.await("showRecipes")[0]) ids.add(r.getId());
        // Newest first by creation time: b (3), c (2), a (1).
        assertEquals(Arrays.asList("b", "c", "a"), ids);
    }

    @Test
    public void popularTabSortsByFavouritesOrShowsTheEmptyState() throws Exception {
        PopularPresenter presenter = popular();
        presenter.loadRecipes();
        assertTrue(views.await("showEmptyState") != null);

        db.getRecipeDao().insertRecipes(Arrays.asList(recipe("a", 1), recipe("b", 2), recipe("c", 3)));
        // Favourite counts 2, 9 and 5 for a, b and c; the popular list should be ordered by these
        // counts.
        db.getRecipeStatsDao().insertStats(Arrays.asList(new RecipeStats("a", 2), new RecipeStats("b", 9), new RecipeStats("c", 5)));
        List<String> ids = new ArrayList<>();
        // Joining id and count makes "b9" stand for recipe b with 9 favourites, so order and
        // counts are checked together.
        for (PopularRecipeViewModel r : (List<PopularRecipeViewModel>) views.await("showRecipes")[0]) ids.add(r.getId() + r.getFavoritesCount());
        // Sorted by favourites, highest first: 9, 5, 2.
        assertEquals(Arrays.asList("b9", "c5", "a2"), ids);
    }

    @Test
    public void aFirstPullToRefreshFetchesFromRemote() {
        // With no refresh recorded in the fresh preferences, refreshIfStale goes to the remote and
        // shows loading.
        recent().refreshIfStale();
        assertTrue("recent fetches", views.calls.containsKey("showLoading"));
        views.calls.clear();
        popular().refreshFromRemote();
        assertTrue("popular fetches", views.calls.containsKey("showLoading"));
        // The remote answers empty, and hideLoading is still not recorded for the popular refresh.
        assertFalse(views.calls.containsKey("hideLoading"));
    }

    @Test
    public void aFirstFilledPageReportsItsRecipesAndItsFooter() throws Exception {
        db.getRecipeDao().insertRecipes(Arrays.asList(recipe("a", 1), recipe("b", 2)));
        db.getRecipeStatsDao().insertStats(Arrays.asList(new RecipeStats("a", 2), new RecipeStats("b", 9)));
        RecentRecipesPresenter recentPresenter = recent();
        recentPresenter.start();
        List<?> recentItems = (List<?>) views.await("showRecipes")[0];
        // Clearing the recent presenter's subscriptions stops its Room stream, so a late emission
        // cannot put a recent list under the showRecipes key read for popular below.
        recentPresenter.getDisposables().clear();
        views.calls.clear();
        popular().loadRecipes();
        List<?> popularItems = (List<?>) views.await("showRecipes")[0];

        for (HomeSection page : new HomeSection[]{HomeSection.RECENT_RECIPES, HomeSection.POPULAR_RECIPES}) {
            Application app = RuntimeEnvironment.getApplication();
            ContextHolder holder = new ContextHolder(app);
            // Typed Object because the same adapter code takes both the recent and the popular
            // view model lists.
            HomeRecipesAdapter<Object> adapter = new HomeRecipesAdapter<>(app, page, holder, new TimeMapper(),
                    new GridSizeProvider(app.getResources()), new CoverImageLoader(holder), new HomeDimens(), new NumberFormatter());
            int[] inserted = {0};
            // Adds up every inserted range, so the total can be compared with the final item
            // count.
            adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
                @Override public void onItemRangeInserted(int start, int count) { inserted[0] += count; }
            });
            adapter.updateRecipes(page == HomeSection.RECENT_RECIPES ? recentItems : popularItems);
            // Two recipes give three items; the method name says the extra item is the footer.
            assertEquals(page.name(), 3, adapter.getItemCount());
            // All three items must be announced through insert notifications, not a bare
            // data-changed call.
            assertEquals(page.name(), adapter.getItemCount(), inserted[0]);
        }
    }
}
