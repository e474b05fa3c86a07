/*
 * Starts UpdateRecipesService under SyncTestApp and checks what a sync leaves behind: the rows in
 * Room, the rows in the RecipeStore provider and the KEY_LAST_DB_UPDATE timestamp. Most tests go
 * through runService, which waits for the service to stop itself and for the import's subscription
 * to be disposed. One test polls by hand, so it can assert on the stores at the very moment
 * stopSelf is seen. The age test writes the timestamp itself before each run. It then infers from
 * whether Room filled up whether a fetch happened.
 */
package com.talvevo.recipes.data.sync;

import static com.talvevo.recipes.data.sync.SyncTestSupport.app;
import static com.talvevo.recipes.data.sync.SyncTestSupport.ids;
import static com.talvevo.recipes.data.sync.SyncTestSupport.providerIds;
import static com.talvevo.recipes.data.sync.SyncTestSupport.roomIds;
import static com.talvevo.recipes.data.sync.SyncTestSupport.runService;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import com.google.firebase.database.FirebaseDatabase;
import com.talvevo.recipes.data.model.RecipeCategory;
import com.talvevo.recipes.old_provider.recipedb.RecipeStore;
import com.talvevo.recipes.old_services.UpdateRecipesService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Arrays;
import java.util.concurrent.TimeUnit;

/**
 * The custom application is what injects the updater. Without it the service would run with no
 * updater set.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = SyncTestApp.class)
public class UpdateRecipesServiceTest {

    // The sample database: five published recipes (newest first) and Rc6Draftso, unpublished.
    private static final java.util.List<String> PUBLISHED =
            Arrays.asList("Rc5Margher", "Rc4Caprese", "Rc3Roastch", "Rc2Tiramis", "Rc1Spaghet");

    /**
     * Runs before every test, so FirebaseDatabase state changed by an earlier test does not reach
     * this test's sync.
     */
    @Before
    public void resetDatabase() {
        FirebaseDatabase.resetForTest();
    }

    @Test
    public void firstRunFillsRoomAndProviderWithThePublishedRecipes() throws Exception {
        // There is no stored timestamp yet, so runService's "fetched" check sees the value change
        // from -1 and also waits for the import's subscription to be disposed.
        runService(UpdateRecipesService.createIntent(app(), true));

        // assertEquals on lists also checks the order, newest first. Rc6Draftso must be absent
        // because it is unpublished.
        assertEquals(PUBLISHED, roomIds());
        assertEquals(PUBLISHED, providerIds());
        // Checking for a value above zero, rather than just not -1, requires that a real epoch
        // timestamp was written.
        assertTrue(app().getSharedPreferences("RecipesPrefs", Context.MODE_PRIVATE).getLong("KEY_LAST_DB_UPDATE", -1) > 0);

        // What the home, category and cookbook screens read from Room
        assertEquals(Arrays.asList("Rc5Margher"),
                ids(app().database.getRecipeDao().getRecipesByCategory(RecipeCategory.PIZZA.ordinal()).blockingFirst()));
        // Rc4Caprese is the one published recipe missing here. The remaining four keep the same
        // newest-first order as PUBLISHED.
        assertEquals(Arrays.asList("Rc5Margher", "Rc3Roastch", "Rc2Tiramis", "Rc1Spaghet"),
                ids(app().database.getRecipeDao().getFavoriteRecipes().blockingFirst()));
        // getRecipesByIds yields a single list. Only its first element is checked, since only one
        // id is requested.
        assertEquals("Chef Anna", app().database.getRecipeDao().getRecipesByIds(Arrays.asList("Rc3Roastch")).blockingGet().get(0).senderNickname);
        // What the fridge roulette searches in the provider
        assertEquals(Arrays.asList("Rc2Tiramis"),
                ids(RecipeStore.queryRecipes(app(), "recipe_ingredients LIKE ?", new String[]{"%mascarpone%"})));
    }

    @Test
    public void serviceStopsItselfOnlyAfterTheImportSavedTheRecipes() throws Exception {
        // startCommand(0, 1) passes flags 0 and start id 1, the id a later stopSelf would refer
        // to.
        UpdateRecipesService service = Robolectric.buildService(UpdateRecipesService.class,
                UpdateRecipesService.createIntent(app(), true)).create().startCommand(0, 1).get();
        // Ten-second wall-clock deadline. If the service never stops itself, the assertion below
        // fails rather than the test hanging.
        long end = System.currentTimeMillis() + 10000;
        // Unlike runService, this loop does not wait for the subscription to be disposed. The
        // stores must already be complete when stopSelf is first observed.
        while (!shadowOf(service).isStoppedBySelf() && System.currentTimeMillis() < end) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // On a device onDestroy follows stopSelf and disposes the import, so it must be done by now
        assertTrue(shadowOf(service).isStoppedBySelf());
        // Read right after the stop, so any write that happened after stopSelf would make this
        // list shorter.
        assertEquals(PUBLISHED, providerIds());
        assertEquals(PUBLISHED, roomIds());
    }

    @Test
    public void syncOlderThan49DaysFetchesAgainAndANewerOneDoesNot() throws Exception {
        // Ten days old: the run that follows is expected not to fetch.
        setLastUpdateDaysAgo(10);
        runService(UpdateRecipesService.createIntent(app(), false));
        // An empty Room shows that no fetch happened. runService's second wait is skipped here,
        // because the timestamp stayed the same.
        assertEquals(Arrays.asList(), roomIds());

        // The same application and database are reused for the second run. Only the timestamp's
        // age differs, now fifty days.
        setLastUpdateDaysAgo(50);
        runService(UpdateRecipesService.createIntent(app(), false));
        // This time the full published list must appear, so the older timestamp triggered a fetch.
        assertEquals(PUBLISHED, roomIds());
    }

    /**
     * Example: days = 50 stores now minus 4,320,000,000 ms. commit writes synchronously, so the
     * service sees the value when it starts; apply might not have finished.
     */
    private static void setLastUpdateDaysAgo(int days) {
        app().getSharedPreferences("RecipesPrefs", Context.MODE_PRIVATE).edit()
                .putLong("KEY_LAST_DB_UPDATE", System.currentTimeMillis() - TimeUnit.DAYS.toMillis(days)).commit();
    }
}
