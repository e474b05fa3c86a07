/*
 * Runs the recipe sync under SyncTestApp, then changes the default locale and sends
 * ACTION_LOCALE_CHANGED. The local recipes and the last-sync date must then be wiped and
 * UpdateRecipesService started. Running that service through runService refills the data in
 * Italian, both in RecipeStore and in the app's Room database.
 */
package com.talvevo.recipes.data.sync;

import static com.talvevo.recipes.data.sync.SyncTestSupport.app;
import static com.talvevo.recipes.data.sync.SyncTestSupport.runService;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.google.firebase.database.FirebaseDatabase;
import com.talvevo.recipes.old_provider.recipedb.RecipeStore;
import com.talvevo.recipes.old_services.UpdateRecipesService;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
@Config(application = SyncTestApp.class)
public class LocaleChangeTest {

    @After
    public void restoreLocale() {
        // The default locale is JVM-wide, so it goes back to English after the test.
        Locale.setDefault(Locale.ENGLISH);
    }

    @Test
    public void localeChangeWipesAndResyncsInTheNewLanguage() throws Exception {
        FirebaseDatabase.resetForTest();
        Locale.setDefault(Locale.ENGLISH);
        // A first sync in English fills the store, so the wipe below is visible.
        runService(UpdateRecipesService.createIntent(app(), true));
        assertEquals("Spaghetti with garlic and oil", RecipeStore.getRecipe(app(), "Rc1Spaghet").name);

        Locale.setDefault(Locale.ITALIAN);
        app().sendBroadcast(new Intent(Intent.ACTION_LOCALE_CHANGED));
        // Idling the main looper delivers the broadcast to the app's receivers.
        shadowOf(Looper.getMainLooper()).idle();

        // Wiped: no provider recipes and no last sync date, and the sync was started.
        assertEquals(0, RecipeStore.getAllRecipes(app()).size());
        // -1 is the default, so getting it back means the key is gone.
        assertEquals(-1, app().getSharedPreferences("RecipesPrefs", Context.MODE_PRIVATE).getLong("KEY_LAST_DB_UPDATE", -1));
        // The service is only recorded as started; runService below does the actual sync.
        Intent started = shadowOf(app()).getNextStartedService();
        assertEquals(UpdateRecipesService.class.getName(), started.getComponent().getClassName());

        runService(started);
        assertEquals("Spaghetti aglio e olio", RecipeStore.getRecipe(app(), "Rc1Spaghet").name);
        // The Room copy shows the Italian name too, so both stores were refilled in the new
        // language.
        assertEquals("Spaghetti aglio e olio",
                app().database.getRecipeDao().getRecipesByCategory(1).blockingFirst().get(0).name);
        assertEquals(5, RecipeStore.getAllRecipes(app()).size());
    }
}
