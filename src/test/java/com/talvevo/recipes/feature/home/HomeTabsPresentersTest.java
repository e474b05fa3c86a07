package com.talvevo.recipes.feature.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.arch.persistence.room.Room;
import android.content.Context;

import com.talvevo.recipes.common.usecase.ConnectivityChecker;
import com.talvevo.recipes.data.db.RecipeRepository;
import com.talvevo.recipes.data.local.db.AppLocalDataSource;
import com.talvevo.recipes.data.local.mapping.SettingsStore;
import com.talvevo.recipes.data.model.Difficulty;
import com.talvevo.recipes.data.model.Gender;
import com.talvevo.recipes.data.model.Recipe;
import com.talvevo.recipes.data.model.RecipeCategory;
import com.talvevo.recipes.data.model.RecipeStats;
import com.talvevo.recipes.data.model.Season;
import com.talvevo.recipes.feature.RecordingViews;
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
    private RecipeRepository remote;
    private final RecordingViews views = new RecordingViews();

    private static Recipe recipe(String id, long createdAt) {
        return new Recipe(id, createdAt, "n" + id, "d", "i", "10", "", 2, "p", "", 1.0, Difficulty.EASY,
                new ArrayList<>(Arrays.asList(RecipeCategory.PIZZA)), new ArrayList<>(Arrays.asList(Season.SUMMER)),
                Gender.NOT_SPECIFIED, "", false, false, false);
    }

    @Before
    public void setUp() {
        Application app = RuntimeEnvironment.getApplication();
        db = Room.inMemoryDatabaseBuilder(app, AppLocalDataSource.class).allowMainThreadQueries().build();
        settings = new SettingsStore(app.getSharedPreferences("RecipesPrefs", Context.MODE_PRIVATE));
        remote = (RecipeRepository) Proxy.newProxyInstance(RecipeRepository.class.getClassLoader(),
                new Class[]{RecipeRepository.class}, (p, m, a) -> Maybe.empty());
    }

    @Test
    public void recentTabShowsTheNewestFirstOrTheEmptyState() throws Exception {
        RecentRecipesPresenter presenter = new RecentRecipesPresenter(views.view(RecentContract.RecentView.class),
                new RecentLocalStore(db), new RecentRepository(db, remote, views.schedulers), new RecentUpdateStore(settings), views.schedulers);
        presenter.start();
        assertTrue(views.await("showEmpty") != null);

        db.getRecipeDao().insertRecipes(Arrays.asList(recipe("a", 1), recipe("b", 3), recipe("c", 2)));
        List<String> ids = new ArrayList<>();
        for (RecentRecipeViewModel r : (List<RecentRecipeViewModel>) views.await("showRecipes")[0]) ids.add(r.getId());
        assertEquals(Arrays.asList("b", "c", "a"), ids);
    }

    @Test
    public void popularTabSortsByFavouritesOrShowsTheEmptyState() throws Exception {
        PopularPresenter presenter = new PopularPresenter(views.view(PopularContract.PopularView.class), views.schedulers,
                new PopularRecipesInteractor(db, views.schedulers), new PopularRecipesRepository(db, remote, views.schedulers),
                new PopularUpdateStore(settings), new ConnectivityChecker(RuntimeEnvironment.getApplication()));
        presenter.loadRecipes();
        assertTrue(views.await("showEmptyState") != null);

        db.getRecipeDao().insertRecipes(Arrays.asList(recipe("a", 1), recipe("b", 2), recipe("c", 3)));
        db.getRecipeStatsDao().insertStats(Arrays.asList(new RecipeStats("a", 2), new RecipeStats("b", 9), new RecipeStats("c", 5)));
        List<String> ids = new ArrayList<>();
        for (PopularRecipeViewModel r : (List<PopularRecipeViewModel>) views.await("showRecipes")[0]) ids.add(r.getId() + r.getFavoritesCount());
        assertEquals(Arrays.asList("b9", "c5", "a2"), ids);
    }
}
