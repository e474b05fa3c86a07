/*
 * Runs the recipe repository against the reset Firebase database and reads each Rx Maybe through a
 * TestObserver after idling the main looper. Recent recipes come back in a fixed order, and the
 * category query returns only matching recipes. Fetched stats are written into an in-memory Room
 * database, whose query then orders them. The repository is built once per test instance from a
 * Firebase client and the recipe and stats parsers.
 */
package com.talvevo.recipes.data.db;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.arch.persistence.room.Room;
import android.os.Looper;

import com.google.firebase.database.FirebaseDatabase;
import com.talvevo.recipes.common.usecase.LocaleChecker;
import com.talvevo.recipes.data.db.columns.FirebaseClient;
import com.talvevo.recipes.data.db.columns.ParserSet;
import com.talvevo.recipes.data.factory.RecipeParser;
import com.talvevo.recipes.data.factory.RecipeStatsParser;
import com.talvevo.recipes.data.local.db.AppLocalDataSource;
import com.talvevo.recipes.data.local.db.converters.CookSexConverter;
import com.talvevo.recipes.data.local.db.converters.DifficultyConverter;
import com.talvevo.recipes.data.local.db.converters.RecipeCategoryConverter;
import com.talvevo.recipes.data.local.db.converters.SeasonConverter;
import com.talvevo.recipes.data.model.Recipe;
import com.talvevo.recipes.data.model.RecipeCategory;
import com.talvevo.recipes.data.model.RecipeStats;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import io.reactivex.Maybe;
import io.reactivex.observers.TestObserver;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class RecipeRepositoryTest {

    /**
     * JUnit runs this initialiser when it creates the test instance, so getReference is called
     * before the test body runs resetForTest.
     */
    private final RecipeRepository repository = new RecipeRepositoryImpl(
            new FirebaseClient(FirebaseDatabase.getInstance().getReference()),
            new ParserSet(new RecipeParser(new DifficultyConverter(), new CookSexConverter(),
                    new RecipeCategoryConverter(), new SeasonConverter(), new LocaleChecker()),
                    new RecipeStatsParser()));

    /**
     * Subscribes, drains the main looper so values posted there reach the observer, then returns
     * the first value; an empty or failed Maybe leaves no values and fails with
     * IndexOutOfBoundsException.
     */
    private static <T> T get(Maybe<T> maybe) {
        TestObserver<T> observer = maybe.test();
        shadowOf(Looper.getMainLooper()).idle();
        return observer.values().get(0);
    }

    private static List<String> ids(List<Recipe> recipes) {
        List<String> ids = new ArrayList<>();
        for (Recipe recipe : recipes) ids.add(recipe.id);
        return ids;
    }

    @Test
    public void recentCategoryAndPopularQueries() {
        FirebaseDatabase.resetForTest();
        // The expected ids are in the order fetchRecentRecipes emits them.
        assertEquals(Arrays.asList("Rc1Spaghet", "Rc2Tiramis", "Rc3Roastch", "Rc4Caprese", "Rc5Margher"),
                ids(get(repository.fetchRecentRecipes())));
        // The category query filters on the category (it used to return every recipe).
        assertEquals(Arrays.asList("Rc2Tiramis"), ids(get(repository.getRecipesByCategory(RecipeCategory.DESSERTS))));

        // Popular: the Statistics are stored in Room, and the stats query gives the most favourited first.
        AppLocalDataSource db = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), AppLocalDataSource.class)
                .allowMainThreadQueries().build();
        // Without allowMainThreadQueries, Room would reject these DAO calls on the test thread;
        // the fetched stats are inserted as one list.
        db.getRecipeStatsDao().insertStats(get(repository.fetchRecipeStats()));
        List<String> popular = new ArrayList<>();
        // blockingFirst waits for the query's first emission and takes that list only.
        for (RecipeStats stats : db.getRecipeStatsDao().getAllStats().blockingFirst()) popular.add(stats.recipeId);
        // The order is most favourited first, regardless of the insertion order above.
        assertEquals(Arrays.asList("Rc2Tiramis", "Rc5Margher", "Rc1Spaghet", "Rc3Roastch", "Rc4Caprese"), popular);
    }
}
